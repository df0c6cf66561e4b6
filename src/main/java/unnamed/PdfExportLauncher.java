/*
 * Starts a PDF export for the current document, either through a custom activity supplied by the
 * SDK or through the built-in ExportDialogFragment. Both paths pass the same four values (document
 * type, format, path and file type) under the same keys.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.ShareListener;
import app.export.ExportDialogFragment;

import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IUserCustomActivity;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.Utils;

/**
 * Base for PDF exports, starts the export flow and requests for parameters with {@link ExportDialogFragment}
 */
public abstract class PdfExportLauncher implements IntentCallback
{
    public FragmentActivity fragmentManager;
    public EvBaseViewerFragment fragment;
    public PhDocViewInfo docInfo;

    /**
     * docInfo and fragment must be set before this is called; args is not read.
     */
    public final void launchExport(Object... args) {
        PhDocViewInfo docInfo = this.docInfo;
        int fileType = docInfo.getFileTypeCode();
        Intent intent = B2BConfig.USE_UserCustomExportPDF() ?
            InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity.getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.PDFEXPORT) : null;
        EvBaseViewerFragment fragment = this.fragment;
        // A null intent, either because the flag is off or because the SDK returned none, falls
        // back to the dialog.
        if (intent != null) {
            intent.putExtra("doc-type", docInfo.getDocTypeCode());
            intent.putExtra("doc-ext-type", docInfo.getFormatCode());
            intent.putExtra("key_current_file", docInfo.getPath());
            intent.putExtra("key_content_mode", fileType);

            // The reference URI is added only in this mode and only on the activity path.
            if (B2BConfig.USE_isPassApp()) {
                intent.putExtra("key_reference_uri", docInfo.getUri());
            }
            // Request code 29 identifies this result when it comes back to the fragment.
            fragment.startActivityForResult(intent, 29);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("doc-type", docInfo.getDocTypeCode());
            bundle.putInt("doc-ext-type", docInfo.getFormatCode());
            bundle.putString("key_current_file", docInfo.getPath());
            bundle.putInt("key_content_mode", fileType);

            ExportDialogFragment dialog = new ExportDialogFragment();
            dialog.setArguments(bundle);

            // onResult 리스너
            fragment
                .getParentFragmentManager()
                .setFragmentResultListener("export", fragment, new ShareListener(7, this));

            // Tablets show the dialog as a popup. Phones add it over android.R.id.content in a
            // back-stacked transaction, so Back removes it. The "export" result listener above is
            // registered on the same parent manager and tied to the fragment's lifecycle.
            if (Utils.isTablet(fragment.getApplicationContext())) {
                dialog.show(fragment.getParentFragmentManager(), "dialog");
            } else {
                FragmentManager manager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = AppUtils.createBackStackRecord(manager, manager);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.add(android.R.id.content, dialog, null);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

}
