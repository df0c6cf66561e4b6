/*
 * Checks whether the size-and-rotate dialog may be used for the current object, opens it, and
 * passes the dialog's answer back to the document fragment as an activity result. canUse looks at
 * the object kind and the engine state, stores in mCanRotate whether rotation is allowed, and
 * returns a code. fire copies that flag and a normalised object type into the dialog arguments.
 * Results posted under the "size_rotate" key are repackaged by handleSizeRotateResult into an
 * Intent and delivered with request code 27. canUse has to run before fire, because fire reads the
 * flag that canUse leaves behind.
 */
package com.privenex.office.commands;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.dialog.size.SizeRotateDialog;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import listener.ActionListener;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.UiCommand;

public class UiObjectSizeRotateCommand extends UiCommand {
    /**
     * Written by canUse and read by fire, so it always reflects the most recent canUse call. If
     * fire runs before any canUse, it sends false. The locked-object path, the default case and a
     * null multi-select info array all return without changing it, so an earlier value can carry
     * over.
     */
    private boolean mCanRotate = false;
    private DocumentFragment fragment;

    public UiObjectSizeRotateCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static hook that forwards a fragment result to this command's private handler.
     */
    public static void onSizeRotateResult(UiObjectSizeRotateCommand command, String key, Bundle result) {
        command.handleSizeRotateResult(key, result);
    }

    private void handleSizeRotateResult(String key, Bundle result) {
        // Results with any other key are dropped. A key missing from the Bundle comes through as
        // false or 0, following Bundle's defaults.
        if (key.equals("size_rotate")) {
            Intent intent = new Intent();
            intent.putExtra("resize_set", result.getBoolean("resize_set"));
            intent.putExtra("angle_set", result.getBoolean("angle_set"));
            intent.putExtra("height", result.getInt("height"));
            intent.putExtra("width", result.getInt("width"));
            intent.putExtra("lock-aspect-ratio", result.getBoolean("lock-aspect-ratio"));
            intent.putExtra("type", result.getInt("type"));
            intent.putExtra("angle", result.getInt("angle"));
            // The values go through the fragment's activity-result path, so that code handles the
            // dialog's answer with request code 27 just as it would a returned activity.
            fragment.onActivityResult(27, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectControlType) {
        // This check runs before the switch, so a locked object gets code 1 for every id and
        // mCanRotate is left untouched.
        if (EvCommandRegistry.isLockedObject()) {
            return ActionResult.withCode(1);
        }

        switch (id) {
            case 4:
            case 8:
                mCanRotate = false;
                return ActionResult.withCode(2);
            case 5:
                // Rotation needs both a document type other than 27 and cropping mode being off;
                // if either fails, the flag is false, but the code is still 0.
                if ((EvInterface.getInterface().IGetDocType() != 27) && !EvInterface.getInterface().IGetCroppingMode()) {
                    mCanRotate = true;
                } else {
                    mCanRotate = false;
                }
                return ActionResult.withCode(0);
            case 6:
            case 7:
            case 9:
                mCanRotate = true;
                return ActionResult.withCode(0);
            case 10:
            case 113:
                EV.POINT_INFO[] pointInfos = EvInterface.getInterface().IGetMultiSelectPointInfoEx();
                // A null array means no multi-selection info, which gives code 1. An empty array
                // passes, and because the loop never runs, rotation stays allowed. With three
                // objects where the second has bRotationEnabled 0, the flag becomes false at that
                // object.
                if (pointInfos != null) {
                    // Rotation is allowed only when every selected object supports it
                    mCanRotate = true;
                    for (EV.POINT_INFO pointInfo : pointInfos) {
                        if (pointInfo.bRotationEnabled == 0) {
                            mCanRotate = false;
                            break;
                        }
                    }
                    return ActionResult.withCode(0);
                }
                return ActionResult.withCode(1);
            case 13:
            case 16:
                mCanRotate = false;
                return ActionResult.withCode(2);
            case 14:
            case 15:
            case 17:
                mCanRotate = true;
                return ActionResult.withCode(0);
            case 25:
                // Rotation is offered only while the engine is not in cropping mode.
                mCanRotate = !EvInterface.getInterface().IGetCroppingMode();
                return ActionResult.withCode(0);
            case 27:
                mCanRotate = false;
                return ActionResult.withCode(2);
            case 96:
            case 512:
                mCanRotate = true;
                return ActionResult.withCode(0);
            case 114:
            case 115:
            case 116:
            case 118:
            case 120:
                if (EvInterface.getInterface().IGetDocType() != 27) {
                    mCanRotate = true;
                } else {
                    mCanRotate = false;
                }
                return ActionResult.withCode(0);
            case 117:
            case 119:
                mCanRotate = false;
                return ActionResult.withCode(2);
            default:
                return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fire(Bundle params) {

        int nType = 0;

        // A missing "object-type" reads as 0. Kinds 4, 5, 9 and 113 pass through unchanged, 13 is
        // sent as 5, and any other kind, for example 6, becomes 0.
        int objectType = params.getInt("object-type") ;
        switch( objectType )
        {
            case 4: nType = 4; break;
            case 5: nType = 5; break;
            case 9: nType = 9; break;
            case 13: nType = 5; break;
            case 113: nType = 113; break;
        }

        SizeRotateDialog dialog = new SizeRotateDialog();
        // These puts overwrite entries in the caller's params Bundle, and that Bundle becomes the
        // dialog's arguments.
        params.putBoolean("can_rotate", mCanRotate);
        params.putInt("object-type", nType);
        dialog.setArguments( params );
        ActionListener listener = new ActionListener(0x12, this);
        // The listener is registered before the dialog is shown, so no result can arrive unheard.
        // Registering again for "size_rotate" replaces any earlier listener for that key, and the
        // fragment's lifecycle governs delivery.
        fragment.getParentFragmentManager().setFragmentResultListener("size_rotate", fragment, listener);

        dialog.show(fragment.getParentFragmentManager(), "dialog");
        return ActionResult.handledEmpty();
    }
}
