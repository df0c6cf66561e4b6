/*
 * Asks the user for a row and column count through a table-size dialog and returns them to the
 * document fragment. fire hands its bundle to the dialog and registers a result listener for
 * "slide_frame_distribute" with the fragment as lifecycle owner. It then shows the dialog,
 * floating on tablets and stacked over the content area on phones. handleResult reads integer
 * "row" and "column" and passes them to onActivityResult with request code 6. fetch echoes its
 * argument unchanged.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.sheet.headerfooter.TableSizeDialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiSlideFrameDistributeCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideFrameDistributeCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static relay to the private handler, so outside code can deliver a keyed result.
     */
    public static void forwardResult(UiSlideFrameDistributeCommand command, String requestKey, Bundle result) {
        command.handleResult(requestKey, result);
    }

    private void handleResult(String requestKey, Bundle result) {
        if (requestKey.equals("slide_frame_distribute")) {
            Intent intent = new Intent();
            // getInt yields 0 for a missing key, so a result lacking "row" or "column" arrives as
            // 0.
            intent.putExtra("row", result.getInt("row"));
            intent.putExtra("column", result.getInt("column"));
            fragment.onActivityResult(6, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult fetch(Bundle param) {
        // Returns the caller's own bundle, not a copy.
        return ActionResult.handledWithBundle(param);
    }

    @Override
    public ActionResult fire(Bundle param) {
        /**
         * row , column 설정시에 나타나는 다이얼로그
         */
        final TableSizeDialogFragment dialog = new TableSizeDialogFragment();
        dialog.setArguments(param);

        // Registered under the same key that handleResult checks; with the fragment as owner, the
        // listener lives only as long as that fragment.
        fragment.getParentFragmentManager().setFragmentResultListener("slide_frame_distribute", fragment,
                new ActionListener(26, this));

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            // Phone path: the dialog is added over android.R.id.content and pushed on the back
            // stack, so the back key closes it.
            final FragmentManager manager = fragment.getParentFragmentManager();
            final FragmentTransaction transaction = AppUtils.createBackStackRecord(manager, manager);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        return ActionResult.handledEmpty();
    }
}
