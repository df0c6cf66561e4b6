/*
 * Maps the border dash pattern and compound line type of the selected shape between engine codes
 * and string names. fetch turns dash codes 1 to 8 into names such as "solid" or "dash-dot", and
 * compound codes 1 to 5 into names such as "compound-double". fire parses the same names back,
 * writes both codes into the engine's line style and sends it as a shape property. The name tables
 * in fetch and fire must match word for word, or a fetched value will not fire back.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeBorderDashCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeBorderDashCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        // Only client type 0 gets code 1; all others get code 2.
        switch ( clientType ) {
            case 0:
                return ActionResult.withCode(1);

            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHAPE_LINE_STYLE sStyle = evInterface.IGetShapeLineStyleInfo();
        if ( null == sStyle )
            return ActionResult.none();

        Bundle b = new Bundle();

        // A dash code outside 1 to 8 adds neither "on" nor "type", so the client gets no on flag
        // at all rather than false.
        switch ( sStyle.nDashType ) {
            case 1:
                b.putBoolean("on", true);
                b.putString("type", "solid");
                break;
            case 2:
                b.putBoolean("on", true);
                b.putString("type", "round-dot");
                break;
            case 3:
                b.putBoolean("on", true);
                b.putString("type", "square-dot");
                break;
            case 4:
                b.putBoolean("on", true);
                b.putString("type", "dashes");
                break;
            case 5:
                b.putBoolean("on", true);
                b.putString("type", "dash-dot");
                break;
            case 6:
                b.putBoolean("on", true);
                b.putString("type", "dash-long-line");
                break;
            case 7:
                b.putBoolean("on", true);
                b.putString("type", "long-dash-dot");
                break;
            case 8:
                b.putBoolean("on", true);
                b.putString("type", "long-dash-dot-dot");
                break;
        }

        // A compound code outside 1 to 5 leaves "compound" out of the bundle.
        switch ( sStyle.nCompoundType ) {
            case 1:
                b.putString("compound", "compound-simple");
                break;
            case 2:
                b.putString("compound", "compound-double");
                break;
            case 3:
                b.putString("compound", "compound-thick-thin");
                break;
            case 4:
                b.putString("compound", "compound-thin-thick");
                break;
            case 5:
                b.putString("compound", "compound-triple");
                break;
        }

        return ActionResult.handledWithBundle(b);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean on = data.getBoolean("on");

        EV.SHAPE_LINE_STYLE sStyle = evInterface.IGetShapeLineStyleInfo();
        if ( null == sStyle )
            return ActionResult.none();

        // These defaults are what firing with "on" false writes: dash 0 and compound -1.
        int dash = 0;
        int compound = -1;
        boolean bChange = false;

        if ( on ) {
            String type = data.getString("type");

            // A missing or empty type while on makes fire return none and leaves the style
            // untouched.
            if ( TextUtils.isEmpty(type) )
                return ActionResult.none();

            switch ( type ) {
                case "solid":
                    dash = 1;
                    break;
                case "round-dot":
                    dash = 2;
                    break;
                case "square-dot":
                    dash = 3;
                    break;
                case "dashes":
                    dash = 4;
                    break;
                case "dash-dot":
                    dash = 5;
                    break;
                case "dash-long-line":
                    dash = 6;
                    break;
                case "long-dash-dot":
                    dash = 7;
                    break;
                case "long-dash-dot-dot":
                    dash = 8;
                    break;
                default:
                    // An unknown dash name also returns none, so only the eight known names can
                    // change the style.
                    return ActionResult.none();
            }

            String strCom = data.getString("compound");
            // A missing, empty or unknown compound name is not an error. compound stays -1 and is
            // still written below, so "solid" without a compound sets dash 1 and compound -1.
            if ( !TextUtils.isEmpty(strCom) ) {
                switch ( strCom ) {
                    case "compound-simple":
                        compound = 1;
                        break;
                    case "compound-double":
                        compound = 2;
                        break;
                    case "compound-thick-thin":
                        compound = 3;
                        break;
                    case "compound-thin-thick":
                        compound = 4;
                        break;
                    case "compound-triple":
                        compound = 5;
                        break;
                }
            }
        }
        // Both fields are compared before writing, so bChange records whether either one changed;
        // the property is sent in every case that reaches this point.
        if ( sStyle.nDashType != dash ) {
            sStyle.nDashType = dash;
            bChange = true;
        }
        if ( sStyle.nCompoundType != compound ) {
            sStyle.nCompoundType = compound;
            bChange = true;
        }

        EV.SHAPE_PROPERTY sProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        sProperty.setShapeLineStyleInfo(sStyle);
        // Category 8 is the same one the arrow and thickness commands use for line style.
        evInterface.ISetShapeProperty(8, bChange, sProperty);

        return ActionResult.handledEmpty();
    }
}
