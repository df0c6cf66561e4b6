/*
 * Reads and sets the page background of a word document as one of four fill kinds: none, solid
 * colour, two-stop gradient or picture. fetch takes the engine's SHAPE_FILL from IGetPageColor and
 * writes its kind and details into the caller's bundle, which is also the bundle it returns. fire
 * starts from that same SHAPE_FILL, rewrites the fields for the requested type and passes it to
 * ISetWordBackgroundColor, with gradients built by getGradientData. canUse returns code 1 for a
 * quote box, image or OLE object, and code 2 otherwise.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordPageBackgroundCommand extends DataFetcher {

	private final EvInterface evInterface;

	public WordPageBackgroundCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	/**
	 * set a stop info for gradient
	 */
	private EV.SHAPE_FILL getGradientData(Bundle bundle, EV.SHAPE_FILL fill){
		// Selector 2 is the kind that fetch reports as "gradient"; the blur values are fixed at
		// 255 and 50 for every gradient.
		fill.nFillSelector = 2;
		fill.stGradientFill.nGBlur = 255;
		fill.stGradientFill.nGBlurCenter = 50;
		
		String direction = bundle.getString("direction");

		if (TextUtils.isEmpty(direction)) {
			return null;
		} else {
			int t = 0;

			// The four direction names map to the same codes that fetch reads back; for example,
			// "gradient-dir-top" gives 2, and fetch turns 2 back into "gradient-dir-top". Any
			// other name returns null.
			switch (direction) {
			case "gradient-dir-horizontal-in":
				t = 14;
				break;
			case "gradient-dir-horizontal-out":
				t = 15;
				break;
			case "gradient-dir-top":
				t = 2;
				break;
			case "gradient-dir-bottom":
				t = 1;
				break;
			default:
				return null;
			}
			
			fill.stGradientFill.nGradientDirection = t;
			fill.stGradientFill.nGradientType = 1;
			// Exactly two stops are written, at locations 0 and 100, with colours taken from
			// "begin-color" and "end-color"; a missing colour key reads as 0.
			fill.stGradientFill.nGradientStopNumbers = 2;
			fill.stGradientFill.stGradientStop[0].nGradientStopLocation = 0; //begin
			fill.stGradientFill.stGradientStop[1].nGradientStopLocation = 100; //end
			fill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor = bundle.getInt("begin-color");
			fill.stGradientFill.stGradientStop[1].nGradientStopColor.nColor = bundle.getInt("end-color");
			return fill;
		}
	}
	
	
	@Override
	public ActionResult fetch(Bundle bundle) {

		EV.SHAPE_FILL info = evInterface.IGetPageColor();

		if (info == null) {
			return ActionResult.none();
		} else {
			switch (info.nFillSelector) {
			case 0:
			// Selectors 0 and -1 are both reported as "none"; an unlisted selector adds no "type"
			// key at all.
			case -1:
				bundle.putString("type", "none");
				break;
			case 1:
				bundle.putString("type", "color");
				bundle.putInt("color", (int)info.nSolidColor.nColor);
				break;
			case 2:
				bundle.putString("type", "gradient");
				// Direction codes other than 14, 15, 2 and 1 leave "direction" unset, but both
				// colours are still written.
				switch (info.stGradientFill.nGradientDirection){
					case 14:
						bundle.putString("direction", "gradient-dir-horizontal-in");
						break;
					case 15:
						bundle.putString("direction", "gradient-dir-horizontal-out");
						break;
					case 2:
						bundle.putString("direction", "gradient-dir-top");
						break;
					case 1:
						bundle.putString("direction", "gradient-dir-bottom");
						break;
				}
				// Both stop colours are written back here.
				bundle.putInt("begin-color", (int)info.stGradientFill.stGradientStop[0].nGradientStopColor.nColor);
				bundle.putInt("end-color", (int)info.stGradientFill.stGradientStop[1].nGradientStopColor.nColor);
				break;
			case 3:
				bundle.putString("type", "image");
				break;
			default:
				break;
			}

			return ActionResult.handledWithBundle(bundle);
		}
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		EV.SHAPE_FILL fill = evInterface.IGetPageColor();

		if (fill == null) {
			return ActionResult.none();
		}

		String type = bundle.getString("type");

		if (TextUtils.isEmpty(type)) {
			return ActionResult.none();
		} else {
			switch (type) {
			case "none":
				fill.nFillSelector = 0;
				fill.nSolidColor.nColor = 0;
				fill.nSolidColor.nThemePaletteIndex = 0;
				break;
			case "color":
				fill.nFillSelector = 1;
				fill.nSolidColor.nColor = (int)bundle.getInt("color");
				fill.nSolidColor.nThemePaletteIndex = 0;
				break;
			case "gradient":
				fill = getGradientData(bundle, fill);
				break;
			case "image":
				fill.nFillSelector = 3;
				// Picture fills set texture selector 1 and take the file path from "path"; fetch
				// reports only the "image" type, not the path.
				fill.stPictureFill.stPictureTextureDetail.nPictureTextureSelector = 1;
				fill.stPictureFill.stPictureTextureDetail.szPictureFilePath = bundle.getString("path");
				break;
			default:
				return ActionResult.none();
			}
		}

		evInterface.ISetWordBackgroundColor(fill);

		return ActionResult.handledEmpty();
	}

	@Override
	public ActionResult canUse(int event, ObjectControlType objectType) {
		switch (objectType) {
		case eObjCtrQuoteBox:
		case eObjCtrImage:
		case eObjCtrOLEobject:
			return ActionResult.withCode(1);
		default:
			return ActionResult.withCode(2);
		}
	}
}
