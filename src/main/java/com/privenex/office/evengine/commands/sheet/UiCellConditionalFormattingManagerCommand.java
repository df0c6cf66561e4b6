/*
 * Opens the conditional-formatting rule list dialog and routes its choice back into the document
 * fragment. `fire` registers a fragment-result listener for "sheet_cell_rules" before showing the
 * dialog. The listener is a kind-0 TypedCallbackAdapter, which calls `onSheetCellRules`. That
 * method repackages the selected position as an Intent and delivers it through the fragment's
 * `onActivityResult` with request code 78. Tablets show the dialog as a dialog; other devices add
 * it over the activity's content view on the back stack.
 */
package com.privenex.office.evengine.commands.sheet;

import androidx.fragment.app.FragmentTransaction;
import app.sheet.formatting.RuleListDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiCellConditionalFormattingManagerCommand extends UiCommand {

    private DocumentFragment fragment;

    public UiCellConditionalFormattingManagerCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any other request key is ignored. A bundle without "selected_position" delivers position 0.
     */
    void onSheetCellRules(String requestKey, Bundle bundle) {
        if(requestKey.equals("sheet_cell_rules")) {
            int position = bundle.getInt("selected_position");
            Intent intent = new Intent();
            intent.putExtra("selected_position", position);
            fragment.onActivityResult(78, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        RuleListDialog dlg = new RuleListDialog();
        dlg.setArguments(bundle);

        // The listener is registered before the dialog appears so its result is not missed. It is
        // tied to the fragment's lifecycle and replaces any earlier listener for the same key.
        fragment.getParentFragmentManager().setFragmentResultListener("sheet_cell_rules", fragment, new TypedCallbackAdapter(0, this));

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dlg.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            // On phones the dialog is added as a fragment over android.R.id.content instead of
            // being shown as a floating dialog.
            FragmentManager fm = fragment.getParentFragmentManager();
            FragmentTransaction ft = AppUtils.createBackStackRecord(fm, fm);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, dlg, null);
            // Adding to the back stack lets the Back button remove the dialog.
            ft.addToBackStack(null);
            ft.commit();
        }
        return ActionResult.handledEmpty();
    }
}
