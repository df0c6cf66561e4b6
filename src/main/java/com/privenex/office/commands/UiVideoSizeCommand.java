/*
 * Drives the size/rotate dialog for an object. canUse gates on lock state and the event value, and
 * fire normalises the object type, registers a fragment-result listener under "size_rotate" and
 * shows the dialog. The listener repacks the dialog result into an Intent and delivers it to the
 * fragment's onActivityResult. mCanRotate is written by canUse and read by fire; the shown code
 * only ever sets it to false.
 */
package com.privenex.office.commands;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvCommandRegistry;

import app.dialog.size.SizeRotateDialog;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.UiCommand;

public class UiVideoSizeCommand extends UiCommand {

    private boolean mCanRotate = false;

    private DocumentFragment fragment;

    public UiVideoSizeCommand(final DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult canUse(int ev, ObjectControlType objectControlType) {
        // A locked object yields code 1 before ev is looked at.
        if(EvCommandRegistry.isLockedObject()) {
            return ActionResult.withCode(1);
        }

        switch (ev) {
            case 16:
            case 129:
                break;
            default:
                return ActionResult.withCode(1);
        }
        mCanRotate = false;
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fire(Bundle data) {

        // Map the object type to the size dialog type
        int type = data.getInt("object-type");
        // Values 4, 5, 9 and 113 pass through unchanged and 13 becomes 5. Anything else becomes 0,
        // including a missing key, which getInt reads as 0.
        switch(type) {
            case 4 :
                type = 4 ;
                break;
            case 5 :
                type = 5 ;
                break;
            case 9 :
                type = 9 ;
                break;
            case 13 :
                type = 5 ;
                break;
            case 113 :
                type = 113 ;
                break;
            default:
                type = 0 ;
                break;
        }

        SizeRotateDialog dlg = new SizeRotateDialog();
        data.putBoolean("can_rotate", mCanRotate);
        data.putInt("object-type", type);
        dlg.setArguments(data);

        // The listener is registered with fragment as its lifecycle owner. Its key must match the
        // one the dialog posts under, and handleSizeRotate checks that key again.
        FragmentResultListener listener = (requestKey, result) -> dispatchFire(this, requestKey, result);
        fragment.getParentFragmentManager().setFragmentResultListener("size_rotate", fragment, listener);
        dlg.show(fragment.getParentFragmentManager(), "dialog");

        return ActionResult.handledEmpty();
    }

    public static void dispatchFire(UiVideoSizeCommand fetcher, String requestKey, Bundle result) {
        fetcher.handleSizeRotate(requestKey, result);
    }

    private void handleSizeRotate(final String requestKey, final Bundle data) {
        if(requestKey.equals("size_rotate")) {
            Intent intent = new Intent();
            intent.putExtra("resize_set", data.getBoolean("resize_set"));
            intent.putExtra("angle_set", data.getBoolean("angle_set"));
            intent.putExtra("height", data.getInt("height"));
            intent.putExtra("width", data.getInt("width"));
            intent.putExtra("lock-aspect-ratio", data.getBoolean("lock-aspect-ratio"));
            intent.putExtra("type", data.getInt("type"));
            intent.putExtra("angle", data.getInt("angle"));
            // Result -1 is Activity.RESULT_OK, so the fragment handles this as a returning result
            // for request code 27.
            fragment.onActivityResult(27, -1, intent);
        }
    }

}
