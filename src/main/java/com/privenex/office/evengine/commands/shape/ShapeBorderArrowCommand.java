/*
 * Exposes the arrowheads of the selected shape's border as a single numeric type. fetch reads the
 * engine's begin and end arrow codes and maps each known pair to a type from 1 to 11. fire maps
 * the type back to its pair, writes it into the style object from the engine, and sends that style
 * as a shape property with a flag telling whether anything differed. The two tables must stay
 * mirror images so that a fetched type fires back to the same pair.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeBorderArrowCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeBorderArrowCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        // Client types 9, 96 and 115 get code 2; every other client type gets code 1.
        switch ( clientType ) {
            case 9:
            case 96:
            case 115:
                return ActionResult.withCode(2);

            default:
                return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHAPE_LINE_STYLE sStyle = evInterface.IGetShapeLineStyleInfo();
        // Without line-style info from the engine, fetch reports nothing.
        if ( null == sStyle )
            return ActionResult.none();

        Bundle b = new Bundle();

        EV.SHAPE_LINE_STYLE.SHAPE_LINE_ARROW arrow = sStyle.stArrow;
        int begin = arrow.nBeginType;
        int end = arrow.nEndType;

        // For example, begin 0 with end 2 gives type 2, and begin 4 with end 1 gives type 8. A
        // pair not in this chain leaves "type" out of the bundle, though the result is still
        // handled.
        if ( (begin == 0) && (end == 0) )
            b.putInt("type", 1);
        else if ( (begin == 0) && (end == 2) )
            b.putInt("type", 2);
        else if ( (begin == 2) && (end == 0) )
            b.putInt("type", 3);
        else if ( (begin == 2) && (end == 2) )
            b.putInt("type", 4);
        else if ( (begin == 0) && (end == 1) )
            b.putInt("type", 5);
        else if ( (begin == 1) && (end == 0) )
            b.putInt("type", 6);
        else if ( (begin == 1) && (end == 1) )
            b.putInt("type", 7);
        else if ( (begin == 4) && (end == 1) )
            b.putInt("type", 8);
        else if ( (begin == 5) && (end == 1) )
            b.putInt("type", 9);
        else if ( (begin == 4) && (end == 4) )
            b.putInt("type", 10);
        else if ( (begin == 5) && (end == 5) )
            b.putInt("type", 11);

        return ActionResult.handledWithBundle(b);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // getInt returns 0 for a missing "type", which falls to the default case, so fire returns
        // none without touching the shape.
        int type = data.getInt("type");

        EV.SHAPE_LINE_STYLE sStyle = evInterface.IGetShapeLineStyleInfo();
        if ( null == sStyle )
            return ActionResult.none();

        boolean bChange = false;

        int begin = -1;
        int end = -1;
        switch ( type ) {
            case 1:
                begin = 0;
                end = 0;
                break;
            case 2:
                begin = 0;
                end = 2;
                break;
            case 3:
                begin = 2;
                end = 0;
                break;
            case 4:
                begin = 2;
                end = 2;
                break;
            case 5:
                begin = 0;
                end = 1;
                break;
            case 6:
                begin = 1;
                end = 0;
                break;
            case 7:
                begin = 1;
                end = 1;
                break;
            case 8:
                begin = 4;
                end = 1;
                break;
            case 9:
                begin = 5;
                end = 1;
                break;
            case 10:
                begin = 4;
                end = 4;
                break;
            case 11:
                begin = 5;
                end = 5;
                break;
            default:
                return ActionResult.none();
        }

        EV.SHAPE_LINE_STYLE.SHAPE_LINE_ARROW arrow = sStyle.stArrow;
        // Each end is compared before it is written, so bChange is true only if at least one end
        // differs; the property is sent even when nothing changed.
        if ( arrow.nBeginType != begin ) {
            arrow.nBeginType = begin;
            bChange = true;
        }
        if ( arrow.nEndType != end ) {
            arrow.nEndType= end;
            bChange = true;
        }

        // The shape property comes from the engine's static interface rather than the injected
        // one. It carries the edited style under category 8, the same category the dash and
        // thickness commands use.
        EV.SHAPE_PROPERTY sProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        sProperty.setShapeLineStyleInfo(sStyle);
        evInterface.ISetShapeProperty(8, bChange, sProperty);

        return ActionResult.handledEmpty();
    }
}
