/*
 * Opens the PDF data management screen and passes its result to the document fragment with request
 * code 81. A build configured for a custom activity launches that activity for a result. Otherwise
 * the app's own dialog opens, shown floating on tablets and as a full-screen back-stack entry on
 * phones, and its "pdf_manage_data" result is copied into an Intent for the same request code.
 * Because both paths share code 81, one onActivityResult branch serves either source.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.filename.PdfDataDialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IUserCustomActivity;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiPDFManageDataCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiPDFManageDataCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void onManageDataResult(UiPDFManageDataCommand command, String key, Bundle result) {
        command.handleManageDataResult(key, result);
    }

    private void handleManageDataResult(String key, Bundle result) {
        // Only the "pdf_manage_data" key is handled. A missing "type", "path" or "value" is
        // forwarded as null.
        if (key.equals("pdf_manage_data")) {
            Intent intent = new Intent();
            intent.putExtra("type", result.getString("type"));
            intent.putExtra("path", result.getString("path"));
            intent.putExtra("value", result.getByteArray("value"));
            fragment.onActivityResult(81, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectControlType) {
        // The command is offered for every id and object kind.
        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fire(Bundle params) {
        if (B2BConfig.USE_UserCustomPDFManageData()) {
            // Only "type" is passed on to the custom activity, and no other entries from params.
            // Its result comes back through request code 81, the same code the dialog path uses.
            Intent intent = InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity.getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.PDF_MANAGE_DATA);
            String type = params.getString("type");
            intent.putExtra("type", type);
            fragment.startActivityForResult(intent, 81);
        } else {
            PdfDataDialogFragment dialog = new PdfDataDialogFragment();
            dialog.setArguments(params);

            // The listener is registered before the dialog appears, so the dialog's result is not
            // missed.
            ActionListener listener = new ActionListener(0x13, this);
            fragment.getParentFragmentManager().setFragmentResultListener("pdf_manage_data", fragment, listener);

            if (Utils.isTablet(fragment.getApplicationContext())) {
                dialog.show(fragment.getParentFragmentManager(), "dialog");
            } else {
                FragmentManager fm = fragment.getParentFragmentManager();
                FragmentTransaction transaction = AppUtils.createBackStackRecord(fm, fm);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // On phones the dialog is added as a plain fragment over the whole content view.
                // Putting it on the back stack lets Back remove it.
                transaction.add(android.R.id.content, dialog, null);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }

        return ActionResult.handledEmpty();
    }
}
