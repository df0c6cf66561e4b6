/*
 * Keeps the table border pen style the user last chose and sends it to the engine. fire turns one
 * of 21 style names into an index from 0 to 20, stores it in mSelectedBorderStyle and calls
 * ISetTablePenType. fetch turns the stored index back into its name. Because fetch reads only the
 * field, it reports this command's last choice, not the style of any table in the document. canUse
 * depends only on the document type.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordTableBorderDashCommand extends DataFetcher {

    private EvInterface evInterface;
    /**
     * Index of the last accepted style. It starts at 1, so fetch reports "solid" until fire
     * succeeds. The value is held per command instance, so a new instance starts at solid again.
     */
    private int mSelectedBorderStyle = 1;

    public WordTableBorderDashCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType objectControlType) {
        // Document types 1, 2, 4 and 27 get code 2 and every other type gets code 1. Neither
        // objectControlType nor the superclass is consulted.
        if (docType != 1 && docType != 2 && docType != 4 && docType != 27) {
            return ActionResult.withCode(1);
        }

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle result = new Bundle();
        // This switch and the one in fire must pair each index with the same name; otherwise a
        // style set through fire would read back under a different name.
        switch (mSelectedBorderStyle) {
            case 0:
                result.putString("type", "none");
                break;

            case 1:
                result.putString("type", "solid");
                break;

            case 2:
                result.putString("type", "square-dot");
                break;

            case 3:
                result.putString("type", "long-square-dot");
                break;

            case 4:
                result.putString("type", "dash");
                break;

            case 5:
                result.putString("type", "dash-dot");
                break;

            case 6:
                result.putString("type", "dash-dot-dot");
                break;

            case 7:
                result.putString("type", "double-solid");
                break;

            case 8:
                result.putString("type", "triple-eq-solid");
                break;

            case 9:
                result.putString("type", "thick-thin-sg-solid");
                break;

            case 10:
                result.putString("type", "thin-thick-sg-solid");
                break;

            case 11:
                result.putString("type", "triple-sg-solid");
                break;

            case 12:
                result.putString("type", "thick-thin-solid");
                break;

            case 13:
                result.putString("type", "thin-thick-solid");
                break;

            case 14:
                result.putString("type", "triple");
                break;

            case 15:
                result.putString("type", "thick-thin-lg-solid");
                break;

            case 16:
                result.putString("type", "thin-thick-lg-solid");
                break;

            case 17:
                result.putString("type", "triple-lg-solid");
                break;

            case 18:
                result.putString("type", "wave-one-solid");
                break;

            case 19:
                result.putString("type", "wave-double-solid");
                break;

            case 20:
                result.putString("type", "diagonal-line-solid");
                break;

            // Any index outside 0 to 20 is reported as "solid".
            default:
                result.putString("type", "solid");
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String style = bundle.getString("type");

        if (TextUtils.isEmpty(style)) {
            return ActionResult.none();
        }

        // For example, "dash" stores 4 and sends ISetTablePenType(4), after which fetch returns
        // "dash".
        switch (style) {
            case "none":
                mSelectedBorderStyle = 0;
                break;

            case "solid":
                mSelectedBorderStyle = 1;
                break;

            case "square-dot":
                mSelectedBorderStyle = 2;
                break;

            case "long-square-dot":
                mSelectedBorderStyle = 3;
                break;

            case "dash":
                mSelectedBorderStyle = 4;
                break;

            case "dash-dot":
                mSelectedBorderStyle = 5;
                break;

            case "dash-dot-dot":
                mSelectedBorderStyle = 6;
                break;

            case "double-solid":
                mSelectedBorderStyle = 7;
                break;

            case "triple-eq-solid":
                mSelectedBorderStyle = 8;
                break;

            case "thick-thin-sg-solid":
                mSelectedBorderStyle = 9;
                break;

            case "thin-thick-sg-solid":
                mSelectedBorderStyle = 10;
                break;

            case "triple-sg-solid":
                mSelectedBorderStyle = 11;
                break;

            case "thick-thin-solid":
                mSelectedBorderStyle = 12;
                break;

            case "thin-thick-solid":
                mSelectedBorderStyle = 13;
                break;

            case "triple":
                mSelectedBorderStyle = 14;
                break;

            case "thick-thin-lg-solid":
                mSelectedBorderStyle = 15;
                break;

            case "thin-thick-lg-solid":
                mSelectedBorderStyle = 16;
                break;

            case "triple-lg-solid":
                mSelectedBorderStyle = 17;
                break;

            case "wave-one-solid":
                mSelectedBorderStyle = 18;
                break;

            case "wave-double-solid":
                mSelectedBorderStyle = 19;
                break;

            case "diagonal-line-solid":
                mSelectedBorderStyle = 20;
                break;

            // An unknown name returns none and leaves both the stored index and the engine
            // unchanged.
            default:
                return ActionResult.none();
        }

        // The field is updated before this call, so fetch reports the new style whatever
        // ISetTablePenType does, since its outcome is not checked.
        evInterface.ISetTablePenType(mSelectedBorderStyle);
        return ActionResult.handledEmpty();
    }
}
