/*
 * Aligns or distributes the selected objects through the engine. canUse checks the object lock,
 * the UI object type, the object type and, for some types, the header/footer state or wrap type;
 * fetch echoes the bundle; fire maps a "type" string to an alignment code, picks a reference
 * value, leaves cropping mode and applies the alignment.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ObjectAlignCommand extends DataFetcher {

    /**
     * Engine handle given at construction; every query and edit in this command goes through it.
     */
    private final EvInterface evInterface;

    public ObjectAlignCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        // A locked object blocks the command before any type is examined.
        if (EvCommandRegistry.isLockedObject()) {
            return ActionResult.withCode(1);
        }

        switch (uiType) {
            case TABLE_REVIEW_CHANGES_REJECT_ALL:
            case DRAW_MULTISEL_TILINGBACKGROUND:
            case DRAW_GALLERYVIEW:
                return ActionResult.withCode(1);
        }

        // Types without a case here, and type 3 outside header/footer types 1 and 2, reach the
        // final code 2.
        switch (type) {
            case 3:
                EV.HEADER_FOOTER_EDIT info = evInterface.IGetHeaderFooterEdit();
                if ((info != null) && ((info.eHeaderFooterType == 1) || (info.eHeaderFooterType == 2))) {
                    return ActionResult.withCode(1);
                }
                break;
            case 145:
                return ActionResult.withCode(1);
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                int textWrapType = evInterface.IGetTextWrapType();
                // Wrap type 1 is the only one that blocks; a wrap type outside these cases leaves
                // the switch and also ends at code 2.
                switch (textWrapType) {
                    case 0:
                    case 2:
                    case 3:
                    case 6:
                        return ActionResult.withCode(2);
                    case 1:
                        return ActionResult.withCode(1);
                }
        }

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        int docType = bundle.getInt("doc-type");
        int uiObjectType = bundle.getInt("ui-object-type");

        int alignType;
        // An empty or missing "type", or any unlisted string, returns none without touching the
        // engine.
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        } else {
            switch (type) {
                case "left":
                    alignType = 1;
                    break;
                case "center":
                    alignType = 2;
                    break;
                case "right":
                    alignType = 3;
                    break;
                case "top":
                    alignType = 4;
                    break;
                case "middle":
                    alignType = 5;
                    break;
                case "bottom":
                    alignType = 6;
                    break;
                case "distribute-horizontally":
                    alignType = 7;
                    break;
                case "distribute-vertically":
                    alignType = 8;
                    break;
                default:
                    return ActionResult.none();
            }
        }

        // what the objects are aligned against depends on the document and object type
        int reference = 4;
        // Document type 3 replaces the default 4 with 2, and uiObjectType is checked afterwards so
        // it wins: docType 3 with uiObjectType 113 gives reference 1.
        if (docType == 3) {
            reference = 2;
        }

        if (uiObjectType == 113) {
            reference = 1;
        }

        // Cropping mode is switched off before the alignment call, so the alignment is never
        // issued while cropping.
        if (evInterface.IGetCroppingMode())
            evInterface.ISetCroppingMode(0, 1);
        evInterface.ISetMultiObjectAlign(alignType, reference);
        return ActionResult.handledEmpty();
    }
}
