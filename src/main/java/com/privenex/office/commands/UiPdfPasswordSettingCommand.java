/*
 * Password setting for PDF documents. It checks the engine's encryption info before opening the
 * dialog, and uses the extended password dialog. An owner password causes a permission alert.
 * Failing that, an algorithm level of 0 causes a different alert. Only otherwise does the
 * inherited dialog flow run, and its result still goes out through the parent with request code
 * 82.
 */
package com.privenex.office.commands;

import app.dialog2.PhDialogFragment;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;

import ui.password.ExtendedPasswordSettingDialogFragment;
import ui.password.PasswordSettingDialogFragment;

import unnamed.ActionResult;

public class UiPdfPasswordSettingCommand extends UiPasswordSettingCommand {
    public UiPdfPasswordSettingCommand(DocumentFragment fragment) {
        super(fragment);
    }

    private void showAlertDialog(int msgId) {
        PhDialogFragment dialog = new PhDialogFragment(ResourceIds.style.PolarisAlertDialogTheme_Pdf);
        // The message id goes in the second slot and the OK string id in the third slot of the
        // five-entry id array; the other slots are 0.
        dialog.setResIds(new int[]{0, msgId, ResourceIds.string.cm_btn_ok, 0, 0});
        dialog.show(fragment.getParentFragmentManager(), null);
    }

    @Override
    public ActionResult fire(Bundle params) {

        EV.PDFENCRYPT_INFO info = new EV.PDFENCRYPT_INFO();
        // The engine fills the freshly created info object in place. The fields are read only
        // after this call.
        EvInterface.getInterface().IGetPDFEncryptionInfo(info);

        // The owner-password check comes first, so info with an owner password and algorithm level
        // 0 shows only the permission alert.
        if (info.bUseOwnerPW) {
            showAlertDialog(ResourceIds.string.pdf_pw_err_permission);
        } else if (info.nAlgorithmLevel == 0) {
            showAlertDialog(ResourceIds.string.pdf_pw_err_rc);
        } else {
            showPasswordSettingDialog(params);
        }

        return ActionResult.handledEmpty();
    }

    @Override
    public PasswordSettingDialogFragment getFragmentDialog() {
        // Overrides the parent's factory, so the shared show routine displays the extended dialog
        // for PDFs.
        return new ExtendedPasswordSettingDialogFragment();
    }
}
