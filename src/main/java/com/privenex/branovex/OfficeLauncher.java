/*
 * Acts as the entry screen that turns a launch intent into an opened document. onCreate sets the
 * shared default folders, checks free storage, resolves the target path and checks file access or
 * storage permission. continueLaunch then either asks about discarding an edited document or runs
 * the license check, which leads to dispatchIntentCommand. That method reads the command type and
 * either opens the file or goes through TemplateActivity, whose result comes back in
 * onActivityResult. openDocument picks a viewer activity from the lower-cased extension, forwards
 * the launch extras and closes this screen without a transition.
 */
package com.privenex.branovex;

import app.dialog.listener.DialogKeyListener;
import app.dialog2.PhDialogFragment;
import handlers.DialogClickHandler;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.A_2;
import androidx.lifecycle.O_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.L;

import auth.RetrofitAuthHelper;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import app.scheduling.x_2;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.document.hwp.HwpActivity;
import com.privenex.document.pdf.PdfActivity;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.slide.SlideShowActivity;
import com.privenex.document.text.TextOpenFileList;
import com.privenex.document.text.fragment.TextActivity;
import com.privenex.document.viewer.ImageActivity;
import com.privenex.document.viewer.RtfActivity;
import com.privenex.document.viewer.ViewerActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.template.TemplateActivity;
import com.privenex.porting.ActFragManager;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.NetworkUtil;
import com.privenex.util.Utils;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import viewmodel.LicenseCheckTask;
import app.viewmodel2.StateViewModel;

import unnamed.AppUtils;
import unnamed.KeyboardUtils;

public final class OfficeLauncher extends BaseLicenseActivity {

    /**
     * StateViewModel is resolved on the first getValue from this activity's store, with its
     * default factory. Because the producer is null, it also uses the activity's default creation
     * extras. getViewModel is the accessor.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StateViewModel.class), new ViewModelStoreGetter(this),
            new DefaultFactoryGetter(this), new CreationExtrasGetter(null, this));
    /**
     * Both stay -1 until dispatchIntentCommand copies INTCMD and key_auto_save_test from the
     * intent. onActivityResult may then overwrite commandType with 1 or 2 before openDocument
     * forwards it.
     */
    public int commandType = -1;
    public int autoSaveMode = -1;

    /**
     * filePath is set in onCreate by resolveLaunchFilePath and replaced after a template is
     * chosen. newFilePath mirrors the key_new_file extra once dispatchIntentCommand has run.
     */
    public String filePath;
    public String newFilePath;

    /**
     * One listener instance is shared by both dialogs this activity shows.
     */
    public final DialogInterface.OnKeyListener keyListener = new DialogKeyListener(1, this);

    public static final Companion Companion = new Companion(null);

    private static final String TAG = "OfficeLauncher";

    /**
     * Returns true without touching the file system when memory open is configured, and on an
     * emulator whatever the checks say. Otherwise both read and write access are required. For
     * example, a new path /x/new.docx that does not exist yet is judged by the folder /x.
     */
    public final boolean canAccessFile(String filePath) {
        if (B2BConfig.USE_MemoryOpen()) {
            return true;
        }
        boolean b = false;
        PLFile f = new PLFile(filePath);
        // A file that does not exist yet is checked through its parent folder
        if (!f.exists()) {
            f = new PLFile(f.getParent());
        }
        if (f.canRead() && f.canWrite()) {
            b = true;
        }
        return b | B2BConfig.IsEmulator();
    }

    /**
     * Chooses the path to open in priority order: the key_new_file extra, then key_filename, then
     * a copy of the intent's data URI. Returns null when there is no intent, no URI with a scheme,
     * a stream that cannot be opened or no MIME type. It also returns null on a SecurityException
     * or IOException while copying.
     */
    public final String resolveLaunchFilePath() {
        Intent intent = getIntent();
        if (intent != null) {
            String path = intent.getStringExtra("key_new_file");
            if (path != null) {
                return path;
            }
            String path2 = intent.getStringExtra("key_filename");
            if (path2 != null) {
                return path2;
            }
            Uri uri = intent.getData();
            if (uri != null && uri.getScheme() != null) {
                // Shared content is copied into the browser root so it can be opened by path
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = this.getContentResolver().openInputStream(uri);
                    if (inputStream == null) {
                        return null;
                    }
                    String type = intent.getType();
                    if (TextUtils.isEmpty(type)) {
                        return null;
                    }
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    // The copy's extension comes from the MIME type, so for example a text/plain
                    // share is saved as external-<millis>.txt.
                    String extension = mimeTypeMap.getExtensionFromMimeType(type);
                    Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                    Intrinsics.checkNotNull(cursor);
                    long fileSize = -1L;
                    String filePath = null;
                    try {
                        int nameIndex = cursor.getColumnIndex("_display_name");
                        int sizeIndex = cursor.getColumnIndex("_size");
                        // Name and size are read only when the cursor has a row and a size column.
                        // Otherwise fileSize stays -1 and filePath stays null, so the && below
                        // stops before endsWith and the pptx override cannot apply.
                        if (cursor.moveToFirst() && sizeIndex >= 0) {
                            fileSize = cursor.getLong(sizeIndex);
                            filePath = cursor.getString(nameIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                    // An empty PowerPoint document is created as pptx
                    if (fileSize == 0L && StringsKt.endsWith(filePath, "ppt", false)) {
                        extension = "pptx";
                    }
                    // The millisecond timestamp gives each copy its own name in the browser root,
                    // unless two copies are made within the same millisecond.
                    String newFileFullName = "external-"+System.currentTimeMillis()+"."+extension;
                    PLFile newFile = new PLFile(CMDefine.OfficeDefaultPath.getBrowserRootPath(), newFileFullName);
                    outputStream = new PLFileOutputStream(newFile);
                    byte[] buffer = new byte[1024];

                    // Copies in 1024-byte chunks and returns the copy's absolute path once read
                    // reports no more bytes. The finally block still closes both streams after
                    // that return.
                    while (true) {
                        int byteRead = inputStream.read(buffer);
                        if (byteRead <= 0) {
                            return newFile.getAbsolutePath();
                        }
                        outputStream.write(buffer, 0, byteRead);
                    }
                } catch (SecurityException | IOException e) {
                    // Failures are only traced, and control falls through to return null, so
                    // onCreate shows the source-not-defined error.
                    CMLog.trace(e.getStackTrace());
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        CMLog.trace(e.getStackTrace());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Every exit reports -1, which is Activity.RESULT_OK, to a caller that started this activity
     * for a result, including the error and cancel paths.
     */
    @Override
    public void finish() {
        setResult(-1);
        super.finish();
    }

    /**
     * Needs a non-empty filePath that contains a dot. The text from the last dot, lower-cased in
     * the default locale, picks the viewer. For example, /d/Plan.XLSX gives .xlsx and
     * SheetActivity, while an unlisted extension falls through to ViewerActivity. bundle may be
     * null, as openNewFileOrTemplate passes.
     */
    public final void openDocument(Bundle bundle) {
        if (TextUtils.isEmpty(this.filePath)) {
            this.finishWithoutAnimation();
            return;
        }
        String filePath = this.filePath;
        Intrinsics.checkNotNull(filePath);
        int extDelimLength = StringsKt.lastIndexOf(filePath, '.', StringsKt.getLastIndex(filePath), false);
        if (extDelimLength < 0) {
            this.finishWithoutAnimation();
            return;
        }
        filePath = this.filePath;
        Intrinsics.checkNotNull(filePath);
        String currentExt = filePath.substring(extDelimLength);
        Intrinsics.checkNotNullExpressionValue(currentExt, "this as java.lang.String).substring(startIndex)");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        currentExt = currentExt.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(currentExt, "this as java.lang.String).toLowerCase(locale)");

        // Macro-enabled files are refused here, before any open-list bookkeeping, when the
        // configuration turns macro support off.
        if (this.isMacroUnsupported(currentExt)) {
            ToastManager.instance.show(this, ResourceIds.string.dm_file_open_err_unsupport_file);
            this.finishWithoutAnimation();
            return;
        }

        // .asc files are registered in TextOpenFileList, and every other type is checked through
        // EvInterface. A false result from either means the file is already open, so the user is
        // told and this screen closes.
        if (currentExt.equals(".asc")) {
            if (!TextOpenFileList.addOpenFile(this.filePath)) {
                ToastManager.instance.show(this, ResourceIds.string.po_already_open);
                this.finishWithoutAnimation();
                return;
            }
        } else if (!EvInterface.getInterface().CheckOpenedFileList(this.filePath)) {
            ToastManager.instance.show(this, ResourceIds.string.po_already_open);
            this.finishWithoutAnimation();
            return;
        }

        // The start time is taken before the viewer is chosen and is forwarded only when a bundle
        // is present.
        long openTime = CMLog.startTimeTrace("OPEN");
        Intent intent = null;
        if (currentExt.compareTo(".doc") == 0 ||
                currentExt.compareTo(".docx") == 0 ||
                currentExt.compareTo(".dot") == 0 ||
                currentExt.compareTo(".dotx") == 0 ||
                currentExt.compareTo(".odt") == 0 ||
                currentExt.compareTo(".docm") == 0) {
            intent = new Intent(this, WordActivity.class);
        } else if (currentExt.compareTo(".ppt") == 0 ||
                currentExt.compareTo(".pptx") == 0 ||
                currentExt.compareTo(".pot") == 0 ||
                currentExt.compareTo(".potx") == 0 ||
                currentExt.compareTo(".pptm") == 0) {
            intent = new Intent(this, PPTActivity.class);
        } else if (currentExt.compareTo(".pps") == 0 ||
                currentExt.compareTo(".ppsx") == 0) {
            // Show files also carry their path under a second key, in addition to key_filename
            // added below.
            intent = new Intent(this, SlideShowActivity.class);
            intent.putExtra("key_pps_file", true);
            intent.putExtra("key_pps_file_path", this.filePath);
        } else if (currentExt.compareTo(".xls") == 0 ||
                currentExt.compareTo(".xlsx") == 0 ||
                currentExt.compareTo(".xlt") == 0 ||
                currentExt.compareTo(".xltx") == 0 ||
                currentExt.compareTo(".csv") == 0 ||
                currentExt.compareTo(".xlsm") == 0) {
            intent = new Intent(this, SheetActivity.class);
        } else if (currentExt.compareTo(".pdf") == 0) {
            intent = new Intent(this, PdfActivity.class);
        } else if (currentExt.compareTo(".txt") == 0 ||
                currentExt.compareTo(".asc") == 0) {
            intent = new Intent(this, TextActivity.class);
        } else if (currentExt.compareTo(".hwp") == 0 ||
                currentExt.compareTo(".hwpx") == 0) {
            intent = new Intent(this, HwpActivity.class);
        } else if (currentExt.compareTo(".rtf") == 0) {
            intent = new Intent(this, RtfActivity.class);
        } else if (currentExt.compareTo(".jpg") == 0 ||
                currentExt.compareTo(".jpeg") == 0 ||
                currentExt.compareTo(".bmp") == 0 ||
                currentExt.compareTo(".dib") == 0 ||
                currentExt.compareTo(".wbmp") == 0 ||
                currentExt.compareTo(".tiff") == 0 ||
                currentExt.compareTo(".tif") == 0 ||
                currentExt.compareTo(".gif") == 0 ||
                currentExt.compareTo(".png") == 0 ||
                currentExt.compareTo(".wmf") == 0 ||
                currentExt.compareTo(".emf") == 0 ||
                currentExt.compareTo(".pcx") == 0) {
            intent = new Intent(this, ImageActivity.class);
        } else {
            intent = new Intent(this, ViewerActivity.class);
        }

        // Command, path, new-file path and auto-save mode are forwarded for every viewer. The
        // auto-save value is passed on only when it is 4 and is otherwise reset to 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("INTCMD", commandType);
        intent.putExtra("key_filename", this.filePath);
        intent.putExtra("key_new_file", this.newFilePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (autoSaveMode == 4) {
            intent.putExtra("key_auto_save_test",
                    4);
        } else {
            intent.putExtra("key_auto_save_test",
                    0);
        }
        // Without a bundle, no source URIs, search key or open time reach the viewer.
        if (bundle != null) {
            intent.putExtra("key_fileURI",
                    (Uri) bundle.getParcelable("key_fileURI"));
            intent.putExtra("key_reference_uri",
                    (Uri) bundle.getParcelable("key_reference_uri"));
            String searchKey = bundle.getString("search-key", null);
            if (searchKey != null) {
                intent.putExtra("search-key",
                        searchKey);
            }
            intent.putExtra("key_open_start_time",
                    openTime);
        }
        // This launcher closes itself right after starting the viewer, so it does not stay behind
        // it.
        startActivity(intent);
        this.finishWithoutAnimation();
    }

    /**
     * Returns true only when macro documents are switched off in the configuration and the
     * extension, already lower-cased with its dot, is .xlsm, .pptm or .docm. For example, .docm
     * with support off gives true, while .docx never does.
     */
    public final boolean isMacroUnsupported(String extension) {
        return !B2BConfig.USE_MacroDocumentSupport()
                && (Intrinsics.areEqual(extension, ".xlsm")
                || Intrinsics.areEqual(extension, ".pptm")
                || Intrinsics.areEqual(extension, ".docm"));
    }

    /**
     * Makes sure the browser root is a folder by deleting a plain file of that name and creating
     * missing folders; failures here are only logged. Reports true when FileUtils.getFreeSize for
     * that path is at least 1048576.
     */
    public final boolean hasExternalStorageSpace() {
        File file = new PLFile(CMDefine.OfficeDefaultPath.getBrowserRootPath());
        if (file.exists() && file.isFile() && !file.delete()) {
            CMLog.e(TAG,"[availableExternalStorage] " + file.getAbsolutePath() + " could not delete.");
        }
        if (!file.exists() && !file.mkdirs()) {
            CMLog.e(TAG,"[availableExternalStorage] " + file.getAbsolutePath() + " could not create.");
        }
        return FileUtils.getFreeSize(file.getPath()) >= 1048576L;
    }

    /**
     * Closes any current viewer before checking. The engine checks a stored license server only
     * when one is set, so checkResult stays 0 without one. The online check runs when both license
     * flags are on and the result is not 2; in every other case the intent command is dispatched
     * directly.
     */
    public final void verifyLicense() {
        ActFragManager.getInstance().finishCurrentViewer();
        RetrofitAuthHelper retrofitAuthHelper = this.getLicenseRetrofitManager();
        Context baseContext = this.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        retrofitAuthHelper.getClass();
        String licenseServer = RuntimeConfig.getInstance().getLicensePreference(baseContext, "key_license_server", null);
        int checkResult = 0;
        if (!TextUtils.isEmpty(licenseServer)){
            checkResult = EvInterface.getInterface().ICheckLicense(licenseServer);
        }
        if (B2BConfig.USE_POLicenseKey() && B2BConfig.USE_LicenseCheck() && checkResult != 2) {
            checkOnlineLicense();
            return;
        }
        dispatchIntentCommand();
    }

    /**
     * When connected, the user license key from the SDK configuration is saved under
     * key_license_user. viewModel.scope is then built from the view model, the IO dispatcher with
     * the view model's errorHandler, and a LicenseCheckTask. Offline, the command is dispatched
     * anyway if the configuration allows licensing without a network; otherwise the network error
     * dialog is shown.
     */
    public final void checkOnlineLicense() {
        if(NetworkUtil.isConnected(this.getBaseContext())){
            RetrofitAuthHelper retrofitAuthHelper = this.getLicenseRetrofitManager();
            Context baseContext = this.getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            String key = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strLicenseKey;
            retrofitAuthHelper.getClass();
            RuntimeConfig.getInstance().setLicensePreference(baseContext, "key_license_user", key);

            StateViewModel viewModel = this.getViewModel();
            viewModel.dismissFlag.k(true);
            DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
            DefaultIoScheduler dispatcher = DefaultIoScheduler.INSTANCE;
            dispatcher.getClass();
            viewModel.scope = x_2.n(
                    O_2.g(viewModel),
                    L.G(dispatcher, viewModel.errorHandler),
                    null,
                   new LicenseCheckTask(viewModel, null), 2);
        }
        else {
            if(B2BConfig.USE_NotNetworkLicense()){
                dispatchIntentCommand();
            }else{
            showErrorDialog(ResourceIds.string.license_error_network);
            }
        }
    }

    /**
     * Forces viewModelLazy, so the first call creates or finds the StateViewModel.
     */
    @Override
    public StateViewModel getViewModel() {
        return (StateViewModel)viewModelLazy.getValue();
    }

    /**
     * Same check as hasExternalStorageSpace, but on the office root path.
     */
    public final boolean hasInternalStorageSpace() {
        File file = new PLFile(CMDefine.OfficeDefaultPath.OFFICE_ROOT_PATH);
        if (file.exists() && file.isFile() && !file.delete()) {
            CMLog.e(TAG,"[availableInternalStorage] " + file.getAbsolutePath() + " could not delete.");
        }
        if (!file.exists() && !file.mkdirs()) {
            CMLog.e(TAG,"[availableInternalStorage] " + file.getAbsolutePath() + " could not create.");
        }
        return FileUtils.getFreeSize(file.getPath()) >= 1048576L;
    }

    /**
     * Reloads newFilePath, autoSaveMode and commandType from the intent on each call. Command 1
     * goes to openNewFileOrTemplate, and 2 and 3 open directly. Any other value, including a
     * missing extra read as -1, needs the filePath resolved in onCreate or shows the open error.
     */
    public final void dispatchIntentCommand() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        newFilePath = intent.getStringExtra("key_new_file");
        autoSaveMode = intent.getIntExtra("key_auto_save_test", -1);
        commandType = intent.getIntExtra("INTCMD", -1);
        switch (commandType) {
            case 1: {
                openNewFileOrTemplate();
                break;
            }
            case 2:
            case 3: {
                openDocument(bundle);
                break;
            }
            default: {
                if (TextUtils.isEmpty(filePath)) {
                    showErrorDialog(ResourceIds.string.dm_file_open_err);
                    return;
                }
                openDocument(bundle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4156, the one openNewFileOrTemplate uses for TemplateActivity, is
        // handled, and a cancelled or empty result closes the screen. A chosen template is opened
        // as command 2; otherwise newFilePath is opened as command 1. The original intent's extras
        // serve as the bundle.
        if (requestCode == 4156) {

            if (resultCode != Activity.RESULT_OK || data == null) {
                finishWithoutAnimation();
            } else {
                String value = data.getStringExtra("key_template_file");
                if (!TextUtils.isEmpty(value)) {
                    commandType = 2;
                    filePath = value;
                } else {
                    commandType = 1;
                    filePath = newFilePath;
                }
                openDocument(getIntent().getExtras());
            }
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Needs a newFilePath with an extension, or the screen closes without animation. FileUtils
     * types 4, 5, 6 and 9 go to TemplateActivity for a result, and type 8 calls openDocument with
     * no bundle. Types 1 to 3 and any other type call plain finish, which keeps the default
     * closing transition.
     */
    public final void openNewFileOrTemplate() {
        if (!TextUtils.isEmpty(newFilePath)) {
            String file = newFilePath;
            Intrinsics.checkNotNull(file);
            int idx = StringsKt.lastIndexOf(file, '.', StringsKt.getLastIndex(file), false);
            if (idx >= 0) {
                int type = FileUtils.getTypeByFileName(newFilePath);
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        finish();
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                        Intent intent = new Intent(this, TemplateActivity.class);
                        intent.putExtra("key_content_type", type);
                        intent.putExtra("key_current_file", newFilePath);
                        // The zero-byte PowerPoint flag from the launch intent is passed on,
                        // defaulting to false.
                        intent.putExtra("zero_byte_ppt_document", getIntent().getBooleanExtra("zero_byte_ppt_document", false));
                        startActivityForResult(intent, 4156);
                        break;
                    case 8:
                        openDocument(null);
                        break;
                    default:
                        finish();
                        break;
                }

                return;
            }
        }
        finishWithoutAnimation();
    }

    /**
     * Passing 0 for both animations right after finish suppresses the closing transition.
     */
    public final void finishWithoutAnimation() {
        this.finish();
        this.overridePendingTransition(0,0);
    }

    /**
     * Fills the shared CMDefine folder paths before calling super.onCreate, then prepares the
     * engine. It stops with an error dialog when neither storage root has enough free space or no
     * source path can be resolved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CMLog.d(TAG, "BranoVex version : ["+getString(ResourceIds.string.office_version)+"]");
        Utils.setNightMode(getApplicationContext(), B2BConfig.USE_DarkMode());
        CMDefine.defaultPathA = this.getDir("",0).toString();
        CMDefine.defaultPathB = AppUtils.concatThree(this.getFilesDir().toString(), "/", Environment.DIRECTORY_DOCUMENTS);
        CMDefine.defaultPathC = getExternalFilesDir(null)+"/";
        CMDefine.defaultPathD = this.getCacheDir().toString();
        CMLog.i(TAG, StringsKt.trimIndent("\n" +
                "     [onCreate] InternalRootPath : "+CMDefine.defaultPathA+"\n" +
                "     InternalFileRootPath : "+CMDefine.defaultPathB+"\n" +
                "     ExternalFileRootPath : "+CMDefine.defaultPathC+"\n" +
                "     ProviderRootPath : "+CMDefine.defaultPathD+"\n     "));

        CMDefine.officeRootDefault = AppUtils.concatTwo(this.getDir("polaris",0).toString(), "/");
        CMDefine.browserRootBase = getExternalFilesDir(null)+"/";
        CMDefine.providerDefault = B2BConfig.GET_UserFileProviderPath();
        // An empty configured provider path falls back to po_shared under the cache folder.
        if(TextUtils.isEmpty(CMDefine.providerDefault)){
            CMDefine.providerDefault = this.getCacheDir()+"/po_shared";
        }
        CMLog.e(TAG,StringsKt.trimIndent("\n" +
                "     [onCreate] InternalPath : "+CMDefine.officeRootDefault+"\n" +
                "     ExternalPath : "+CMDefine.browserRootBase+"\n" +
                "     ProviderPath : "+CMDefine.providerDefault+"\n     "));
        super.onCreate(savedInstanceState);

        // The engine is first obtained with the application context. It is then given the app info
        // with the company ordinal and the END_OF_LIST ordinal.
        EvInterface.getInterface(this.getApplicationContext());
        EvInterface.getInterface().ISetAppInfo(this, true, B2BConfig.COMPANY.ordinal(), B2BConfig.COMPANY_LIST.END_OF_LIST.ordinal());
        KeyboardUtils.keyboardShown = false;

        boolean isInternalAvailable = this.hasInternalStorageSpace();
        boolean isExternalAvailable = this.hasExternalStorageSpace();

        // Both roots are checked before either result is used, and the launch goes on when at
        // least one of them has room.
        if (!isInternalAvailable && !isExternalAvailable) {
            showErrorDialog(ResourceIds.string.fm_err_insufficient_memory);
            return;
        }

        filePath = resolveLaunchFilePath();
        if(TextUtils.isEmpty(filePath)){
            showErrorDialog(ResourceIds.string.fm_err_src_not_defined);
        }
        else if (this.canAccessFile(filePath)) {
            // Observers are set on the view model first, so resultCodeView already has an observer
            // when continueLaunch starts the license check.
            setObservers();
            this.continueLaunch();
        } else {
            // Without direct access on scoped storage, a persisted URI grant must cover the
            // request. On older storage the runtime permission is requested. If that permission is
            // already granted, the file is simply not accessible and the no-authority error is
            // shown.
            if (Utils.isAboveQWithNonStorageLegacy()) {
                List<UriPermission> uriPermissions = this.getContentResolver().getPersistedUriPermissions();
                Intrinsics.checkNotNullExpressionValue(uriPermissions, "contentResolver.persistedUriPermissions");
                if(uriPermissions.isEmpty()) {
                    showErrorDialog(ResourceIds.string.scoped_storage_permission);
                }
                else {
                    int intCmd = this.getIntent().getIntExtra("INTCMD", -1);
                    Bundle extras = this.getIntent().getExtras();
                    Intrinsics.checkNotNull(extras);
                    Uri fileUri = (Uri) extras.getParcelable("key_fileURI");
                    Uri userBrowserRootUri = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootUri;

                    // Launch with the first persisted grant that covers the document and the browser root
                    for (UriPermission permission : uriPermissions) {
                        Uri permissionUri = permission.getUri();
                        // INTCMD 0 needs both the document URI path and the browser root URI path
                        // to start with the grant's path; for example, a grant on
                        // /tree/primary:Docs covers /tree/primary:Docs/a.docx. A missing file URI
                        // or browser root stops with the error. INTCMD 1 checks only the browser
                        // root, and other values skip the path checks.
                        if(intCmd == 0) {
                            if(fileUri != null && fileUri.getPath() != null) {
                                String fileUriPath = fileUri.getPath();
                                Intrinsics.checkNotNull(fileUriPath);
                                String permissionUriPath = permissionUri.getPath();
                                Intrinsics.checkNotNull(permissionUriPath);
                                if(!StringsKt.startsWith(fileUriPath, permissionUriPath, false)) {
                                    continue;
                                }

                                if(userBrowserRootUri == null || userBrowserRootUri.getPath() == null) {
                                    showErrorDialog(ResourceIds.string.scoped_storage_permission);
                                    return;
                                }

                                String uri = userBrowserRootUri.getPath();
                                Intrinsics.checkNotNull(uri);
                                String rootPath = permissionUri.getPath();
                                Intrinsics.checkNotNull(rootPath);
                                if(!StringsKt.startsWith(uri, rootPath, false)) {
                                    continue;
                                }
                            } else {
                                showErrorDialog(ResourceIds.string.scoped_storage_permission);
                                return;
                            }
                        } else if(intCmd == 1) {
                            if(userBrowserRootUri == null || userBrowserRootUri.getPath() == null) {
                                showErrorDialog(ResourceIds.string.scoped_storage_permission);
                                return;
                            }

                            String permissionUriPath = userBrowserRootUri.getPath();
                            Intrinsics.checkNotNull(permissionUriPath);
                            String rootPath = permissionUri.getPath();
                            Intrinsics.checkNotNull(rootPath);
                            if(!StringsKt.startsWith(permissionUriPath, rootPath, false)) {
                                continue;
                            }
                        }
                        // A matching grant must allow both reading and writing; otherwise the loop
                        // tries the next one.
                        if (permission.isReadPermission() && permission.isWritePermission()) {
                            this.continueLaunch();
                            return;
                        }
                    }
                    showErrorDialog(ResourceIds.string.scoped_storage_permission);
                }
            } else if (!FileUtils.isGrantedStoragePermission(this.getApplicationContext())) {
                // Request code 100 ties this request to onRequestPermissionsResult.
                ArrayList permissions = new ArrayList();
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                this.requestPermissions((String[]) permissions.toArray(new String[0]), 100);
            } else {
                showErrorDialog(ResourceIds.string.str_no_authority);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * For request 100, an empty result array or any denied permission shows a toast and closes the
     * screen. Only when every permission is granted does the launch continue.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
           if (grantResults.length == 0) {
               ToastManager.instance.show(this.getApplicationContext(), ResourceIds.string.str_no_authority);
               this.finish();
               return;
           }
           for (int grantResult : grantResults) {
               if(grantResult == PackageManager.PERMISSION_DENIED) {
                   ToastManager.instance.show(this.getApplicationContext(), ResourceIds.string.str_no_authority);
                   this.finish();
                   return;
               }
           }
           this.continueLaunch();
        }
    }

    /**
     * When the current viewer holds unsaved changes, the user is first asked about discarding
     * them; otherwise the license check starts at once. The dummy layout is set in both cases.
     */
    public final void continueLaunch() {
        if (this.hasUnsavedChanges()) {
            showDeletePreviousDialog();
        } else verifyLicense();

        this.setContentView(ResourceIds.layout.cm_dummy_view);
    }

    /**
     * False when no viewer is current. True when the engine reports the editor document modified,
     * or when the current viewer is a PdfEditorFragment whose PDF is both saveable and updated.
     */
    public final boolean hasUnsavedChanges() {
        boolean z = false;
        ActFragManager docViewer = ActFragManager.getInstance();
        if (!docViewer.isCurrentViewer()) {
            return z;
        }

        if (EvInterface.getInterface().IDocumentModified_Editor()) {
            return true;
        }

        Object viewer = docViewer.getCurrentViewer();
        if (viewer instanceof PdfEditorFragment && EvInterface.getInterface().IIsPDFSaveAble() && EvInterface.getInterface().IPDFUpdated()) {
            z = true;
        }
        return z;
    }

    /**
     * The message and the OK and No labels go in the resource id array. Clicks go to a
     * DialogClickHandler built with 0, and keys go to the shared keyListener.
     */
    public final void showDeletePreviousDialog() {
        DialogClickHandler clickListener = new DialogClickHandler(this, 0);
        PhDialogFragment dialog = new PhDialogFragment(ResourceIds.style.PolarisAlertDialogTheme_Word);
        dialog.setResIds(new int[]{0, ResourceIds.string.str_previous_doc_delete, ResourceIds.string.cm_btn_ok,
                ResourceIds.string.cm_btn_no, 0});
        dialog.clickListener = clickListener;
        DialogInterface.OnKeyListener listener = this.keyListener;
        Intrinsics.checkNotNullParameter(listener, "onKeyListener");
        dialog.keyListener = listener;
        dialog.show(this.getSupportFragmentManager(), null);
    }

    /**
     * Skipped while the activity is finishing or destroyed, so a late error, such as one from the
     * license check, does not open a dialog on a closing screen. Only an OK label is given, and
     * clicks go to a DialogClickHandler built with 1.
     */
    public final void showErrorDialog(int errorText) {
        if (!this.isFinishing() && !this.isDestroyed()) {
            DialogClickHandler clickListener = new DialogClickHandler(this, 1);
            PhDialogFragment dialog = new PhDialogFragment(ResourceIds.style.PolarisAlertDialogTheme_Word);
            dialog.setResIds(new int[]{0, errorText, ResourceIds.string.cm_btn_ok,0,0});
            dialog.clickListener = clickListener;
            DialogInterface.OnKeyListener listener = this.keyListener;
            Intrinsics.checkNotNullParameter(listener, "onKeyListener");
            dialog.keyListener = listener;
            dialog.show(this.getSupportFragmentManager(), null);
        }
    }

    /**
     * Extends the base observers by handing resultCodeView an ObserverAdapter around
     * ErrorCodeCallback, with this activity as the first argument.
     */
    @Override
    public void setObservers() {
        super.setObservers();
        A_2 resultCodeLiveData = this.getViewModel().resultCodeView;
        final class ErrorCodeCallback extends Lambda implements Function1 {
            ErrorCodeCallback() {
                super(1);
            }

            /**
             * 0 means no error and is ignored; other ids open the error dialog through
             * showErrorById.
             */
            public final void handleErrorTextId(Integer errorTextId) {
                if(errorTextId == null || errorTextId != 0) {
                    OfficeLauncher launcher = OfficeLauncher.this;
                    Intrinsics.checkNotNullExpressionValue(errorTextId, "errorTextId");
                    OfficeLauncher.showErrorById(launcher, errorTextId);
                }

            }

            /**
             * Casts the value to Integer and returns Unit to satisfy the Kotlin function type.
             */
            @Override
            public Object invoke(Object p1) {
                this.handleErrorTextId((Integer) p1);
                return Unit.INSTANCE;
            }
        }
        ErrorCodeCallback errorCallback = new ErrorCodeCallback();
        resultCodeLiveData.e(this, new ObserverAdapter(errorCallback));
    }

    /**
     * Continues with dispatchIntentCommand, the same step verifyLicense takes when no online check
     * is needed.
     */
    @Override
    public void successLicenseCheck() {
        dispatchIntentCommand();
    }

    /**
     * Static bridge that lets the nested callback reach the instance dialog method.
     */
    public static final void showErrorById(OfficeLauncher launcher, int errorText) {
        launcher.showErrorDialog(errorText);
    }

    /**
     * which -1, DialogInterface.BUTTON_POSITIVE, retries the whole license check from
     * verifyLicense; any other button closes the screen.
     */
    public static final void onRetryDialogClick(OfficeLauncher launcher, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        if (which == -1) {
            launcher.verifyLicense();
        } else launcher.finish();
    }

    /**
     * Key code 4, KeyEvent.KEYCODE_BACK, closes the screen. Returning false leaves every key
     * unconsumed, so the dialog's own key handling still runs.
     */
    public static final boolean onDialogKey(OfficeLauncher launcher, DialogInterface dialog, int keyCode,
            KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        if (keyCode == 4) {
            launcher.finish();
        }
        return false;
    }

    /**
     * Any cancel closes the launcher.
     */
    public static final void onDialogCancel(OfficeLauncher launcher, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        launcher.finish();
    }

    /**
     * Has no members beyond its two constructors.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
