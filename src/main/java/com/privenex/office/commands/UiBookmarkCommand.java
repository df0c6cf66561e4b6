/*
 * Opens the bookmark dialog and routes its answer back to the document fragment. fire registers a
 * listener for the "bookmark" result key before showing the dialog. A result passed to
 * dispatchResult is repackaged into an Intent for the fragment's onActivityResult. canUse derives
 * a code from the selected object type and the editor caret.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.bookmark.BookmarkDialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;
import unnamed.ObjectControlType;

public class UiBookmarkCommand extends UiCommand {
    private DocumentFragment fragment;


    public UiBookmarkCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void dispatchResult(UiBookmarkCommand self, String key, Bundle result) {
       self.handleResult(key, result);
    }

    /**
     * Other keys are ignored. Mode and name are copied into an Intent so the fragment handles them
     * on its activity-result path under request code 8.
     */
    private void handleResult(String key, Bundle result) {

        if (key.equals("bookmark")) {
            Intent intent = new Intent();
            intent.putExtra("bookmark_mode", result.getInt("bookmark_mode"));
            intent.putExtra("bookmark_name", result.getString("bookmark_name"));

            fragment.onActivityResult(8, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult canUse(int flags, ObjectControlType objectType) {
        int state = 0;

        // Switches on the enum ordinal, so reordering ObjectControlType changes results. Ordinal 0
        // gives 1 only when flags is 0, caret info is present, bCaret and nFrameType are both 0
        // and the fragment is not in view mode; otherwise it gives 0. Unlisted ordinals give 2.
        switch (objectType.ordinal()) {
            case 33:
            case 34:
            case 35:
                state = 1;
                break;
            case 0:
                if (flags == 0) {
                    EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
                    if (caretInfo != null) {
                        if (caretInfo.bCaret == 0 && caretInfo.nFrameType == 0 && fragment.isViewMode() == false) {
                            state = 1;
                        }
                    }
                }
                break;
            default:
                state = 2;
                break;
        }
        return ActionResult.withCode(state);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // This local shadows the field; this.fragment below is the document fragment.
        BookmarkDialogFragment fragment = new BookmarkDialogFragment();
        fragment.setArguments(args);

        ActionListener listener = new ActionListener(15, this);
        this.fragment.getParentFragmentManager().setFragmentResultListener("bookmark", this.fragment, listener);

        // Tablets get a floating dialog; phones add it full-screen over android.R.id.content with
        // a back-stack entry so Back removes it.
        if (Utils.isTablet(this.fragment.getApplicationContext())) {
            fragment.show(this.fragment.getParentFragmentManager(), "dialog");

        } else {
            FragmentManager fm = this.fragment.getParentFragmentManager();
            FragmentTransaction t = AppUtils.createBackStackRecord(fm, fm);

            t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            t.add(android.R.id.content, fragment, null);
            t.addToBackStack(null);
            t.commit();
        }
        return ActionResult.handledEmpty();
    }
}
