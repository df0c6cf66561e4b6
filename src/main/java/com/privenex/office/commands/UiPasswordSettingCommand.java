/*
 * Opens a password-setting dialog and sends its whole result to the document fragment with request
 * code 82. fire calls the final showPasswordSettingDialog, which gets the dialog from the
 * overridable getFragmentDialog, registers the "password_setting" result listener, and then shows
 * the dialog floating on tablets or as a full-screen back-stack entry on phones. Subclasses change
 * the dialog through the factory method and change the result handling through
 * sendPasswordSettingResult, while the display order stays fixed.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import ui.password.PasswordSettingDialogFragment;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiPasswordSettingCommand extends UiCommand {
    /**
     * Protected so subclasses can show their own dialogs on the same fragment manager.
     */
    protected final DocumentFragment fragment;

    public UiPasswordSettingCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void onPasswordSettingResult(UiPasswordSettingCommand command, String key, Bundle result) {
        command.handlePasswordSettingResult(key, result);
    }

    private void handlePasswordSettingResult(String key, Bundle result) {
        // Comparing from the literal means a null key simply returns instead of throwing.
        if (!"password_setting".equals(key)) {
            return;
        }

        sendPasswordSettingResult(result);
    }

    @Override
    public ActionResult fire(Bundle params) {

        showPasswordSettingDialog(params);

        return ActionResult.handledEmpty();
    }

    public PasswordSettingDialogFragment getFragmentDialog() {
        return new PasswordSettingDialogFragment();
    }

    public void sendPasswordSettingResult(Bundle result) {
        Intent intent = new Intent();
        // Every entry of the result Bundle becomes an Intent extra, so new dialog fields reach
        // onActivityResult without any change here.
        intent.putExtras(result);
        fragment.onActivityResult(82, Activity.RESULT_OK, intent);
    }

    /**
     * Being final keeps the register-then-show order the same for every subclass; what varies
     * comes only from getFragmentDialog.
     */
    public final void showPasswordSettingDialog(Bundle params) {
        PasswordSettingDialogFragment dialog = getFragmentDialog();

        dialog.setArguments(params);

        ActionListener listener = new ActionListener(0x14, this);

        fragment.getParentFragmentManager().setFragmentResultListener("password_setting", fragment, listener);

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = fragment.getParentFragmentManager();
            FragmentTransaction transaction = AppUtils.createBackStackRecord(fm, fm);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
