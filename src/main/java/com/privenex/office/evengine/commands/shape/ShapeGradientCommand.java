/*
 * Reads and writes the gradient fill of the selected shape through the editor interface. fetch
 * turns the engine's numeric gradient type and direction codes into string keys. fire turns the
 * same keys back into codes, angles, colours and a two-stop layout, then sends the whole fill back
 * with ISetShapeProperty. Both methods start from a fresh IGetShapeFillInfo result and return
 * ActionResult.none() when it is null.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

/**
 * 도형 그레디언트 타입 및 방향 설정
 *
 */
public class ShapeGradientCommand extends DataFetcher {
	private EvInterface evInterface;

    public ShapeGradientCommand(EvInterface editorFrame) {
        this.evInterface = editorFrame;
	}


	@Override
	public ActionResult canUse(int docType, ObjectControlType objectType) {

		// Only document type 0 yields code 1, and every other type yields code 2; objectType is
		// not consulted.
		if( docType != 0 )
			return ActionResult.withCode(2);
        return ActionResult.withCode(1);
	}


	@Override
	public ActionResult fetch(Bundle bundle) {
		EV.SHAPE_FILL shapeFill = evInterface.IGetShapeFillInfo();
		if (shapeFill == null) {
			return ActionResult.none();
		}
		
		// When the fill is not a gradient (selector other than 2), this bundle stays empty and is
		// still returned as handled.
		Bundle result = new Bundle();
		// gradient type (fill selector 2 = gradient fill)
		if (shapeFill.nFillSelector == 2) {
			switch (shapeFill.stGradientFill.nGradientType) {
			case 1:
				result.putString("type", "gradient-type-linear");
				break;
			case 2:
				result.putString("type", "gradient-type-radar");
				break;
			case 3:
				result.putString("type", "gradient-type-square");
				break;
			}

			// gradient direction
			switch (shapeFill.stGradientFill.nGradientDirection) {
			// These codes match the ones fire assigns: 1 bottom, 2 top, 3 left, 4 right, 5 to 8
			// the diagonals and 9 from center. Any other code, including the 0 that fire writes
			// for a linear gradient with no direction, leaves "direction" absent.
			case 2:
				result.putString("direction", "gradient-dir-top");
				break;
			case 1:
				result.putString("direction", "gradient-dir-bottom");
				break;
			case 4:
				result.putString("direction", "gradient-dir-right");
				break;
			case 3:
				result.putString("direction", "gradient-dir-left");
				break;
			case 5:
				result.putString("direction", "gradient-dir-top-left-to-bottom-right");
				break;
			case 6:
				result.putString("direction", "gradient-dir-top-right-to-bottom-left");
				break;
			case 7:
				result.putString("direction", "gradient-dir-bottom-left-to-top-right");
				break;
			case 8:
				result.putString("direction", "gradient-dir-bottom-right-to-top-left");
				break;
			case 9:
				result.putString("direction", "gradient-dir-from-center");
				break;
			}
			
			// Only the first stop's brightness flag is reported, as true exactly when it equals 1.
			result.putBoolean("is-brightness", shapeFill.stGradientFill.stGradientStop[0].nGradientStopBright == 1 );
		}
		
		return ActionResult.handledWithBundle(result);
	}

	
	@Override
	public ActionResult fire(Bundle in) {

        // getLong returns 0 for a missing key, so an absent colour is compared and written as 0.
        long colorOne = in.getLong("begin-color");
        long colorAnother = in.getLong("end-color");
        String type = in.getString("type");
        // A missing or empty type returns before the fill is read, so nothing is touched.
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        EV.SHAPE_FILL shapeFill = evInterface.IGetShapeFillInfo();
        if (shapeFill == null) {
            return ActionResult.none();
        }

        // This runs before the type is checked, so stop 0's flag is changed on the fill object
        // even when an unknown type later returns none without applying anything.
        if( in.getBoolean("brightness")) {
            shapeFill.stGradientFill.stGradientStop[0].nGradientStopBright = 1;
        } else {
            shapeFill.stGradientFill.stGradientStop[0].nGradientStopBright = 0;
        }

        boolean isModified = false;
        // Every path first sets up a two-stop gradient with stops at 0 and 100 and no preset; the
        // "none" case then switches the selector back to solid (1).
        shapeFill.nFillSelector = 2;
        shapeFill.stGradientFill.nGradientStopNumbers = 2;
        shapeFill.stGradientFill.nPreset = 0;

        shapeFill.stGradientFill.stGradientStop[0].nGradientStopLocation = 0;
        shapeFill.stGradientFill.stGradientStop[1].nGradientStopLocation = 100;


        // direction 9 = from center
        int nTempDirect = 9;
        // nTempDirect starts at 9 (from center), which radar, square and
        // "gradient-dir-from-center" keep, each with angle 0.
        int angle = 0;

        switch (type) {
            case "none":
                // back to a solid fill with the first stop's color
                shapeFill.nFillSelector = 1;
                // The solid colour is copied from stop 0 with palette index 0, and isModified is
                // forced true because the gradient block below is skipped.
                shapeFill.nSolidColor.nThemePaletteIndex = 0;
                shapeFill.nSolidColor.nColor = shapeFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor;

                isModified = true;
                nTempDirect = 0;
                break;
            case "gradient-type-linear":
                shapeFill.stGradientFill.nGradientType = 1;

                String directionString = in.getString("direction");
                if (TextUtils.isEmpty(directionString)) {
                    nTempDirect = 0;
                    break;
                }

                // Each direction sets a code and an angle in degrees; for example
                // "gradient-dir-top" gives code 2 and 270, and
                // "gradient-dir-bottom-left-to-top-right" gives code 7 and 315. An unknown
                // direction returns none without applying.
                switch (directionString) {
                    case "gradient-dir-top":
                        nTempDirect = 2;
                        angle = 270;
                        break;
                    case "gradient-dir-bottom":
                        nTempDirect = 1;
                        angle = 90;
                        break;
                    case "gradient-dir-left":
                        nTempDirect = 3;
                        angle = 180;
                        break;
                    case "gradient-dir-right":
                        nTempDirect = 4;
                        angle = 0;
                        break;
                    case "gradient-dir-top-left-to-bottom-right":
                        nTempDirect = 5;
                        angle = 45;
                        break;
                    case "gradient-dir-top-right-to-bottom-left":
                        nTempDirect = 6;
                        angle = 135;
                        break;
                    case "gradient-dir-bottom-right-to-top-left":
                        nTempDirect = 8;
                        angle =  225;
                        break;
                    case "gradient-dir-bottom-left-to-top-right":
                        nTempDirect = 7;
                        angle = 315;
                        break;
                    case "gradient-dir-from-center":
                        break;
                    default:
                        return ActionResult.none();
                }

                break;
            case "gradient-type-radar":
                shapeFill.stGradientFill.nGradientType = 2;

                break;
            case "gradient-type-square":
                shapeFill.stGradientFill.nGradientType = 3;

                break;
            default:
                return ActionResult.none();
        }

        // isModified is raised only by a colour, direction or angle that differs from the current
        // value, or by the "none" case. For example, re-applying a linear bottom gradient with the
        // same two colours sends false.
        if( !type.equalsIgnoreCase("none")) {
            EV.SHAPE_GRADIENT shapeGradient = shapeFill.stGradientFill;
            EV.SHAPE_GRADIENT_STOP[] gradientStops = shapeGradient.stGradientStop;

            if (gradientStops[0].nGradientStopColor.nColor != colorOne) {
                gradientStops[0].nGradientStopColor.nColor = colorOne;
                isModified = true;
            }
            if (gradientStops[1].nGradientStopColor.nColor != colorAnother) {
                gradientStops[1].nGradientStopColor.nColor = colorAnother;
                isModified = true;
            }

            if( shapeGradient.nGradientDirection != nTempDirect) {
                shapeGradient.nGradientDirection = nTempDirect;
                isModified = true;
            }

            if( shapeGradient.fGradientAngle != angle) {
                shapeGradient.fGradientAngle = angle;
                isModified = true;
            }

            shapeGradient.bGradientRotateWithShape = true;
        }
        // The property object comes from the global EvInterface.getInterface() rather than the
        // evInterface field; it carries the edited fill and is sent with selector 2.
        EV.SHAPE_PROPERTY shapeProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        shapeProperty.setShapeFillInfo(shapeFill);

        evInterface.ISetShapeProperty(2, isModified, shapeProperty);

        return ActionResult.handledEmpty();
	}

}
