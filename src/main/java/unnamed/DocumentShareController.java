/*
 * Shares the open document through an ACTION_SEND chooser, or saves a PDF of it. The constructor
 * picks the share folder and creates it; if that fails it returns before the handler is built.
 * start is the entry point. With true it goes to saveAsPdf. With false it shares the original
 * file, a copy saved earlier, or starts an engine save into the share folder. isShared and
 * sharedFilePath carry state from a save to the later share. startShareActivity finds a MIME type
 * from the extension, makes a FileProvider URI, grants read access and opens the chooser.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.io.File;

/**
 * Shares the open document. It sends either the file itself or a copy (a PDF, or the document the
 * host serves) saved into a share folder exposed through FileProvider.
 */
public class DocumentShareController {

    public final EvBaseViewerFragment fragment;
    public final String logTag;
    public final String originFilePath;
    public final PLFile mShareFolder;
    /**
     * Full path of the copy saved into the share folder; null until saveAsPdf or the memory-open
     * branch of start sets it.
     */
    public String sharedFilePath;
    /**
     * Selects engine save mode 3 instead of 1 in saveAsPdf.
     */
    public boolean saveAsCopy = false;

    public EditorMessageHandler handler;

    /**
     * Once true with a non-empty sharedFilePath, start(false) shares that copy instead of the
     * original file.
     */
    public boolean isShared = false;
    /** The document is shared with a watermark drawn over it. */
    public boolean isWatermark = false;


    public DocumentShareController(final EvBaseViewerFragment fragment) {
        this.logTag = this.getClass().getSimpleName();
        this.saveAsCopy = false;

        this.fragment = fragment;
        this.originFilePath = fragment.getDocInfo().getPath();
        // A non-empty host-configured provider path wins; otherwise the document's own provider
        // path is used.
        String userProviderFolderPath = B2BConfig.GET_UserFileProviderPath();
        if (TextUtils.isEmpty(userProviderFolderPath)) {
            userProviderFolderPath = fragment.getDocInfo().getProviderPath();
        }

        this.mShareFolder = new PLFile(userProviderFolderPath);

        // On failure the constructor returns early, so sharedFilePath stays null and handler is
        // never created.
        if (!this.mShareFolder.exists() && !this.mShareFolder.mkdirs()) {
            CMLog.e(this.logTag, "[ShareView] mShareFolder could not create.");
            return;
        }

        this.sharedFilePath = null;
        this.saveAsCopy = false;

        // The handler runs on the main looper, so its messages are handled on the UI thread.
        this.handler = new EditorMessageHandler(this, Looper.getMainLooper(), 1);
    }

    public final boolean saveAsPdf(final PLFile file) {
        final DocumentFragment frag = fragment;

        // a PDF can't be saved while the document is shown as reflowed text
        if ((frag.getDocInfo().getFileTypeCode() == 1 || frag.getDocInfo().getFileTypeCode() == 4) && (EvInterface.getInterface().IsWebMode() == 1)) {
            ToastManager.shared.show(frag, ResourceIds.string.pdf_can_not_save_in_reflowtext);
            // true here means nothing was saved; the method returns false only after a save has
            // been started.
            return true;
        }
        this.isShared = true;
        final String name = file.getName();

        // Drops only the last extension: "report.v2.docx" gives "report.v2" and then
        // "report.v2.pdf". The name must contain a dot, because lastIndexOf returns -1 otherwise
        // and substring(0, -1) throws.
        final String substring = name.substring(0, name.lastIndexOf('.'));

        this.sharedFilePath = substring + ".pdf";

        // Joins share folder, separator and PDF name, for example "<folder>/report.pdf".
        this.sharedFilePath = AppUtils.appendAndGet(new StringBuilder(this.mShareFolder.getAbsolutePath()), File.separator, this.sharedFilePath);

        if (B2BConfig.USE_BlackBerryApp()) {
            // The host service is told the path before the save is started, so it can expect the
            // file.
            B2BConfig.SET_SendFileInfo(this.sharedFilePath, B2BConfig.GET_TransferServiceId());
        }

        // Starts the engine save; the file may not exist yet when this returns.
        EvInterface.getInterface().ISaveDocument(this.sharedFilePath, saveAsCopy ? 3 : 1);

        if (B2BConfig.USE_SendDocumentCallBack()) {
            InterfaceManager.getInstance().getSdkInterface().mISendDocument.onClickSendDocument(this.sharedFilePath);
        }
        return false;
    }

    public boolean finishAndShare(boolean showHistory) {
        // start(true) goes to saveAsPdf, so false means a PDF save has begun and the document is
        // marked shared and embedded with orientation locked.
        boolean onExit = this.start(true);

        if (!onExit) {
            this.isShared = true;
            this.fragment.getDocInfo().setEmbedded(true);
            Utils.setOrientationLock(this.fragment.getActivity(), true);
        }

        return onExit;
    }

    public final void startShareActivity(final PLFile file) {
        EvBaseViewerFragment frag = fragment;
        Context context = frag.getActivity();
        if (context != null) {
            final String name = file.getName();
            // Extension after the last dot, lower-cased: "Report.PDF" gives "pdf" and then
            // "application/pdf". With no dot, lastIndexOf + 1 is 0 and the whole name is looked
            // up.
            final String substring = name.substring(name.lastIndexOf('.') + 1);
            final String s = substring.toLowerCase();
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(s);
            if (TextUtils.isEmpty(mimetype)) {
                // Macro formats fall back to a wildcard type; any other unknown extension stops
                // with an error toast.
                if (frag.getDocInfo().isMacroFormat()) {
                    mimetype = "*/*";
                } else {
                    CMLog.e(this.logTag, "[startShareActivity] mimeType is empty.");
                    ToastManager.shared.show(context, ResourceIds.string.fm_err_unknown);
                    return;
                }
            }

            Uri uri = null;
            try {
                // The authority is the package name plus ".fileprovider"; a file outside the
                // provider's configured roots throws IllegalArgumentException, leaving uri null so
                // the method returns below.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                CMLog.trace(e.getStackTrace());
                ToastManager.shared.show(context, ResourceIds.string.fm_err_unknown);
            }

            if (uri == null) {
                CMLog.e(this.logTag, "[startShareActivity] uri == null.");
                return;
            }

            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);

            // Read permission (flag 1) is granted to every activity that resolves this SEND
            // intent.
            for (ResolveInfo resInfo : frag.getActivity().getPackageManager().queryIntentActivities(intent, 0)) {
                String packageName = resInfo.activityInfo.packageName;
                frag.getActivity().grantUriPermission(packageName, uri, 1);
            }

            intent.setType(mimetype);
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the target chosen in the chooser can
            // read the stream.
            intent.setFlags(1);

            String chooserTitle = frag.getResources().getString(ResourceIds.string.cm_btn_send);

            if (Utils.isAboveQ()) {
                // On Android Q and above the URI is also placed in the clip data, which carries
                // the grant through the chooser.
                intent.setClipData(ClipData.newUri(frag.getActivity().getContentResolver(), chooserTitle, uri));
            }

            try {
                // Any failure to open the chooser is logged and shown as the generic error toast.
                context.startActivity(Intent.createChooser(intent, chooserTitle));
            } catch (Exception e) {
                CMLog.trace(e.getStackTrace());
                ToastManager.shared.show(context, ResourceIds.string.fm_err_unknown);
            }

        } else {
            CMLog.e(this.logTag, "[startShareActivity] context or file == null");
            return;
        }
    }

    /**
     * With b true this saves a PDF and returns saveAsPdf's result. With b false it shares the
     * file and returns true, or returns false once it has started saving the copy to share.
     */
    public boolean start(final boolean b) {
        boolean result = true;

        // With no original path nothing is shared or saved and the result is true.
        if (TextUtils.isEmpty(this.originFilePath)) {
            CMLog.e(this.logTag, "[start] mOriginFilePath is empty.");
            result = true;

        } else {
            PLFile file = new PLFile(originFilePath);

            if (b) {
                result = this.saveAsPdf(file);
            } else {
                // After a copy has been saved for sharing, its path replaces the original file.
                if ((this.isShared) && (!TextUtils.isEmpty(this.sharedFilePath))) {
                    file = new PLFile(this.sharedFilePath);
                } else if (B2BConfig.USE_MemoryOpen()) {
                    // The host serves the document, so no file here holds it: the engine writes a
                    // copy under the document's name into the share folder, and the save's end
                    // shares that copy.
                    this.isShared = true;
                    this.sharedFilePath = AppUtils.appendAndGet(new StringBuilder(this.mShareFolder.getAbsolutePath()), File.separator, file.getName());
                    EvInterface.getInterface().ISaveDocument(this.sharedFilePath, 3);
                    return false;
                }

                // A missing file, original or copy, is logged and the result stays true.
                if (!file.exists()) {
                    CMLog.e(this.logTag, file.getAbsolutePath() + " does not exist.");
                    result = true;

                } else {
                    this.startShareActivity(file);
                    result = true;
                }
            }
        }
        return result;

    }


    /**
     * Shares without PDF conversion and ignores start's result.
     */
    public void startDefault() {
        this.start(false);
    }
}
