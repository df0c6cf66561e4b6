/*
 * Answers the office's feature questions through static methods of three kinds. Some read the
 * host's IUserConfig or check which host callbacks are set on the SdkInterface held by
 * InterfaceManager. Some read the user's saved settings from a SharedPreferences file, and the
 * rest return a value fixed in code. Host-backed answers are looked up on each call, so they
 * follow the host's current objects rather than a snapshot. A little mutable static state carries
 * a send-back request: SET_SaveBack and SET_SendFileInfo record it, USE_SendFile turns it into the
 * activity result, and SET_ICCEvent clears the file and service id.
 */
package com.privenex.porting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.define.CMDefine;
import com.privenex.sdk.InterfaceManager;
import com.privenex.sdk.SdkInterface;
import com.privenex.util.CMLog;

import java.util.Locale;

import unnamed.CompanyConfig;

/**
 * The office's feature switches for this build. The office runs as a library inside the host
 * app, which hands its settings and callbacks over in an SdkInterface (InterfaceManager): a
 * feature served by a host callback is on when the host set that callback, a host setting is read
 * from its IUserConfig, and the rest are fixed for this build.
 */
public final class B2BConfig {
    private static final String TAG = "B2BConfig";

    public enum COMPANY_LIST { ACRONIS, AHA, AIRWATCH_OFFICE, FASOO, HYUNDAI_IT, KB_VIEWER, END_OF_LIST }

    /**
     * The support levels returned by USE_HWP_Support; OdtSupportMode below plays the same part for
     * USE_ODT_Support.
     */
    public enum HWP_SUPPORT { NONE, VIEWER, EDITOR }

    public enum OdtSupportMode { NONE, VIEWER, EDITOR }

    /**
     * Read from CompanyConfig once, when this class is loaded.
     */
    public static final COMPANY_LIST COMPANY = CompanyConfig.company;

    /** The office runs inside the host app (OfficeView / OfficeAPI), not as an app of its own. */
    public static boolean isLibraryMode = true;

    /**
     * Static and process-wide: there is one send-back request at a time, shared by every activity
     * in the process, and it is lost when the process ends.
     */
    private static boolean saveBack;
    private static String sendFilePath;
    private static String sendServiceId;

    private B2BConfig() {}

    /**
     * Looked up again on every call, so each answer uses whatever SdkInterface the host has set by
     * then.
     */
    private static SdkInterface sdk() {
        return InterfaceManager.getInstance().getSdkInterface();
    }

    private static SdkInterface.IUserConfig config() {
        SdkInterface.IUserConfig config = sdk().mIUserConfig;
        // When the host gave no IUserConfig, a fresh default one is used, so the host settings
        // below fall back to that class's field defaults.
        return config != null ? config : new SdkInterface.IUserConfig();
    }

    // ---- host settings (IUserConfig) ----

    public static boolean USE_ReadOnly() { return config().bReadOnly; }
    public static boolean USE_OpenEditMode() { return config().bOpenEditMode; }
    public static boolean USE_SaveAsMenu() { return config().bSaveAs; }
    public static boolean USE_ExternalCopyPaste() { return config().bCopyPasteToExternal; }
    public static boolean USE_ShareMenu() { return config().bUseSendDocument; }
    public static boolean USE_Camera() { return config().bUseCamera; }
    public static boolean USE_Media() { return config().bUseMedia; }
    public static boolean USE_Gallery() { return config().bUseGallery; }
    /**
     * On only when both media and gallery are allowed.
     */
    public static boolean USE_MediaGallery() { return config().bUseMedia && config().bUseGallery; }
    public static boolean USE_PRINT() { return config().bPrint; }
    public static boolean USE_SaveRTF() { return config().bExport; }
    /**
     * RTF and CSV saving both follow the one export setting.
     */
    public static boolean USE_SaveCSV() { return config().bExport; }

    /**
     * Each path feature counts as on when the host gave any non-null path for it.
     */
    public static boolean USE_UserOfficeRootPath() { return config().strUserOfficeRootPath != null; }
    public static boolean USE_UserBrowserRootPath() { return config().strUserBrowserRootPath != null; }
    public static boolean USE_UserSaveRootFolderPath() { return config().strUserSaveRootFolderPath != null; }
    public static boolean USE_UserClipboardPath() { return config().strUserClipboardPath != null; }
    public static boolean USE_UserThumbnailFolderPath() { return config().strUserThumbnailFolderPath != null; }

    /** The document colour mode the host asked for: "dark", "night" or "true" turn it on. */
    public static boolean USE_DocumentColorMode() {
        String mode = config().strDocumentColorMode;
        // The comparison ignores case, so "Dark" also counts; null or any other value, such as
        // "false", leaves the mode off.
        return "dark".equalsIgnoreCase(mode) || "night".equalsIgnoreCase(mode) || "true".equalsIgnoreCase(mode);
    }

    // ---- host callbacks (SdkInterface) ----

    public static boolean USE_MemoryOpen() { return sdk().mISecureFile != null; }
    /**
     * Video plays from memory exactly when files are opened from memory.
     */
    public static boolean USE_VideoPlayInMemoryOpen() { return USE_MemoryOpen(); }
    /**
     * As with every method in this group, the feature is on just when the host set the matching
     * member on the SdkInterface. The answer changes as soon as the host sets or clears that
     * member.
     */
    public static boolean USE_SecureClipboard() { return sdk().mISecureClipboard != null; }
    public static boolean USE_CustomClipboard() { return sdk().mICustomService != null; }
    public static boolean USE_ClipboardCallBack() { return sdk().mICopyPaste != null; }
    public static boolean USE_OfficeResume() { return sdk().mIOfficeResume != null; }
    public static boolean USE_LoadFail() { return sdk().mILoadFail != null; }
    public static boolean USE_ProgressCallback() { return sdk().mIProgressCallback != null; }
    public static boolean USE_SaveCallBack() { return sdk().mISaveCallBack != null; }
    public static boolean USE_SaveExportCallBack() { return sdk().mISaveExportCallBack != null; }
    public static boolean USE_SendDocumentCallBack() { return sdk().mISendDocument != null; }
    public static boolean USE_ISecureCallBack() { return sdk().mISecureCallBack != null; }
    public static boolean USE_CustomCallBack() { return sdk().mICustomCallBack != null; }
    public static boolean USE_UserStoreData() { return sdk().mIUserStoreData != null; }
    public static boolean USE_ExtractText() { return sdk().mIUserExtractText != null; }
    public static boolean USE_UserSnackBar() { return sdk().mIAddSnackBar != null; }
    public static boolean USE_UserPrintDialog() { return sdk().mIUserCustomDialog != null; }
    public static boolean USE_CustomSaveMenu() { return sdk().mIUserCustomMenu != null; }
    public static boolean USE_KeyInputTypeInEditText() { return sdk().mIUserCustomValue != null; }
    /**
     * This and the next six features all depend on the one custom-activity callback, so setting it
     * turns all seven on together.
     */
    public static boolean USE_UserCustomBackActivity() { return sdk().mIUserCustomActivity != null; }
    public static boolean USE_UserCustomSave() { return sdk().mIUserCustomActivity != null; }
    public static boolean USE_UserCustomSaveAs() { return sdk().mIUserCustomActivity != null; }
    public static boolean USE_UserCustomExportPDF() { return sdk().mIUserCustomActivity != null; }
    public static boolean USE_UserCustomPDFManageData() { return sdk().mIUserCustomActivity != null; }
    public static boolean USE_CustomInsertImage() { return sdk().mIUserCustomActivity != null; }
    public static boolean USE_UserCustomInsertImage() { return sdk().mIUserCustomActivity != null; }

    // ---- licence: the check stays in force ----

    public static boolean USE_POLicenseKey() { return true; }
    /**
     * The licence key, the check and its activity are all fixed on for this build.
     */
    public static boolean USE_LicenseCheck() { return true; }
    public static boolean USE_LicenseCheckActivity() { return true; }
    /** Without the network the licence can't be checked, and the office does not open. */
    public static boolean USE_NotNetworkLicense() { return false; }

    // ---- features of this build ----

    public static boolean USE_EDITOR() { return true; }
    /**
     * Fixed answers for this build, the same for every host. Changing one changes that feature
     * everywhere it is asked about.
     */
    public static boolean USE_FRAGMENT() { return true; }
    public static boolean USE_CopyCutPaste() { return true; }
    public static boolean USE_ViewCopyCutPaste() { return true; }
    public static boolean USE_InternalCopyPaste() { return true; }
    public static boolean USE_Annotation() { return true; }
    public static boolean USE_AnnotationListMenu() { return true; }
    public static boolean USE_ShowAnnotation() { return true; }
    public static boolean USE_ShowInk() { return true; }
    public static boolean USE_PresentationAnnotation() { return true; }
    public static boolean USE_DrawingInfraPen() { return true; }
    public static boolean USE_Memo() { return true; }
    public static boolean USE_TrackChange() { return true; }
    public static boolean USE_AllMarkUpInTrackChange() { return false; }
    public static boolean USE_DocumentProtection() { return true; }
    public static boolean USE_PDFDocumentProtection() { return true; }
    public static boolean USE_PdfBookMark() { return true; }
    public static boolean USE_PDFManageData() { return true; }
    public static boolean USE_PDFMergeSplit() { return true; }
    public static boolean USE_PDFMergeAtEndOfDocument() { return false; }
    public static boolean USE_SLIDE_MASTER() { return true; }
    public static boolean USE_ANIMATION_COMPONENT() { return true; }
    public static boolean USE_SlideShowProgress() { return true; }
    public static boolean USE_SlideMemoIconSize() { return false; }
    public static boolean USE_SlidePageMoveNoAnimation() { return false; }
    public static boolean USE_CSVEditor() { return true; }
    public static boolean USE_SheetOutLine() { return true; }
    public static boolean USE_SheetHighlight() { return true; }
    public static boolean USE_SHEET_FOUR_LINE_EDIT() { return false; }
    public static boolean USE_ReCalculationOptionInSheet() { return true; }
    public static boolean USE_MacroDocumentSupport() { return true; }
    public static boolean USE_SaveMacroDocument() { return false; }
    public static boolean USE_WaterMarkTab() { return true; }
    public static boolean USE_SPELL_CHECK() { return true; }
    public static boolean USE_TTSMenu() { return true; }
    public static boolean USE_HighlightAllSearchResult() { return true; }
    public static boolean USE_OLE() { return true; }
    public static boolean USE_OnlineVideo() { return true; }
    public static boolean USE_TemplateDocument() { return true; }
    public static boolean USE_ThumbnailDB() { return true; }
    public static boolean USE_RecentFileDB() { return true; }
    public static boolean USE_Delete_TempFolder() { return true; }
    public static boolean USE_NotDeleteTmpSlide() { return false; }
    public static boolean USE_ReadOnlyPopup() { return true; }
    public static boolean USE_SaveAsFolderSelect() { return true; }
    public static boolean USE_SaveAsDialogInDisable() { return false; }
    public static boolean USE_AlwaysShowSaveAsPopup() { return false; }
    public static boolean USE_OnlySaveInBackKey() { return false; }
    public static boolean USE_AutoSaveInExit() { return false; }
    public static boolean USE_UndoRedoAfterSave() { return false; }
    public static boolean USE_DarkMode() { return true; }
    public static boolean USE_ScreenCapture() { return true; }
    public static boolean USE_ExternalBrowser() { return true; }
    public static boolean USE_detectCallNumber() { return true; }
    public static boolean USE_1ClickZoom() { return false; }
    public static boolean USE_OneClickRunHyperlink() { return false; }
    public static boolean USE_TEXT_MARK_REVERSE() { return false; }
    public static boolean USE_AssistMenu() { return false; }
    public static boolean USE_AI() { return false; }
    public static boolean USE_GoogleTranslate() { return false; }
    public static boolean USE_WebSearchMenu() { return false; }
    public static boolean USE_DisableGoogleVoice() { return false; }
    public static boolean USE_DisableHyperLinkMenu() { return false; }
    public static boolean USE_DisableSaveObjectAsImage() { return false; }
    public static boolean USE_EditModeInCustomXml() { return true; }
    public static boolean USE_EditModeInTotalLoadComplete() { return false; }
    public static boolean USE_EditModeSize() { return false; }
    public static boolean USE_CustomScheme() { return false; }
    public static boolean USE_DeleteClipboard() { return false; }
    public static boolean USE_MemoryClipboardImage() { return false; }
    public static boolean USE_SystemStrExternalCopy() { return false; }
    public static boolean USE_ProtectedDocCallback() { return false; }
    public static boolean USE_ExternalStorage() { return false; }
    public static boolean USE_ExtraFont() { return false; }
    public static boolean USE_ExtraFontOrderFirst() { return false; }
    public static boolean USE_MediaDBBroadCast() { return false; }
    public static boolean USE_USBSave() { return false; }
    public static boolean USE_ViewerApp() { return false; }
    public static boolean USE_BlackBerryApp() { return false; }
    public static boolean USE_IsWrappedByMI() { return false; }
    public static boolean USE_isPassApp() { return false; }
    public static boolean USE_Notification() { return false; }

    /**
     * Both formats can be edited as well as viewed in this build.
     */
    public static HWP_SUPPORT USE_HWP_Support() { return HWP_SUPPORT.EDITOR; }
    public static OdtSupportMode USE_ODT_Support() { return OdtSupportMode.EDITOR; }

    /** No editor for encrypted documents in this build: they open as the viewer decides. */
    public static boolean USE_EDITOR_FOR_ENCRYPTED_DOC(String extension) { return false; }

    /** Whether the extension is one of the binary (pre-XML) office formats. */
    public static boolean USE_BinaryDoc(String extension) {
        // A null extension counts as not binary.
        if (extension == null) return false;
        // Locale.ROOT keeps the lowercasing the same whatever the device locale, so "DOC" matches
        // "doc".
        switch (extension.toLowerCase(java.util.Locale.ROOT)) {
            // Only these eight extensions match; XML formats such as docx fall through to default.
            case "doc": case "dot": case "xls": case "xlt": case "ppt": case "pot": case "pps": case "hwp":
                return true;
            default:
                return false;
        }
    }

    /** Edit marks (paragraph symbols) are not shown on open. */
    public static boolean GET_SymbolMark() { return false; }

    // ---- paths ----

    /** Host paths this build has no setting for: null, and the office uses its own folders. */
    public static String USE_UserPrintPath() { return null; }
    /**
     * Like USE_UserPrintPath, these return null and leave the choice of folder to the office.
     */
    public static String USE_PDFMergePath() { return null; }
    public static String USE_PDFSplitPath() { return null; }
    public static String GET_UserFileProviderPath() { return null; }
    public static String GET_UserSaveAsImagePath() { return null; }

    public static String GET_UserScreenCapturePath() {
        // Screen captures go to the browser root path from CMDefine.
        return CMDefine.OfficeDefaultPath.getBrowserRootPath();
    }

    public static String[] GET_ExtraFontPathList() {
        // A list with one entry: the office's own extra-fonts folder.
        return new String[]{CMDefine.OfficeDefaultPath.getExtraFontsPath()};
    }

    // ---- the user's settings (RuntimeConfig's preferences file and keys) ----

    private static SharedPreferences settings(Context context) {
        // Opened on each call. The multi-process mode asks the platform to reread the file when
        // another process has written it.
        return context.getSharedPreferences("polaris:preferences", Context.MODE_MULTI_PROCESS);
    }

    /** The author name the user set (UserNameDialog); "" when none. */
    public static String Get_DocumentAuthor(Context context) {
        // A null context gives "" rather than a preference lookup.
        return context == null ? "" : settings(context).getString("key_setting_user_name", "");
    }

    public static String Get_MemoAuthor(Context context) {
        return Get_DocumentAuthor(context);
    }

    public static boolean USE_AutoRecovery(Context context) {
        // A null context gives false for every boolean setting here, whatever that setting's
        // default. With a context but no saved value, recovery is on by default and backup off.
        return context != null && settings(context).getBoolean("key_setting_recovery", true);
    }

    public static boolean USE_Backup(Context context) {
        return context != null && settings(context).getBoolean("key_setting_backup", false);
    }

    /** Lengths in inches (unit setting 1) rather than centimetres; inches by default in the US. */
    public static boolean USE_INCH_UNIT(Context context) {
        if (context == null) return false;
        // Example: a device in the United States locale with no saved unit gets default 1, meaning
        // inches; any other country gets 0, meaning centimetres. A saved value wins in either
        // case.
        int defaultUnit = Locale.US.getCountry().equals(Locale.getDefault().getCountry()) ? 1 : 0;
        return settings(context).getInt("key_setting_unit", defaultUnit) == 1;
    }

    /**
     * Documents open in view mode (the view-mode setting); unset, as the host asks: in view mode
     * unless it asked for edit mode (USE_OpenEditMode, a file just created).
     */
    public static boolean USE_PreferredViewMode(Context context) {
        // The default is worked out from the host's current IUserConfig at each call, and a saved
        // value overrides what the host asked for.
        return context != null && settings(context).getBoolean("key_setting_view_mode", !USE_OpenEditMode());
    }

    public static boolean USE_ShowRuler(Context context) {
        // The ruler is off by default; the smart guide below is on by default.
        return context != null && settings(context).getBoolean("key_word_show_ruler", false);
    }

    public static boolean USE_SmartGuide(Context context) {
        return context != null && settings(context).getBoolean("key_slide_smart_guide", true);
    }

    /** The folder new documents start in: the user's startup folder, else the browser root. */
    public static String GET_UserStartupFolderPath(Context context) {
        String path = context == null ? null : settings(context).getString("key_setting_startup_folder", null);
        // TextUtils.isEmpty treats null and an empty saved value alike, so both fall back to the
        // browser root.
        if (TextUtils.isEmpty(path)) path = CMDefine.OfficeDefaultPath.getBrowserRootPath();
        // Example: "/sdcard/Docs" becomes "/sdcard/Docs/", so callers can append a file name
        // directly.
        return path.endsWith("/") ? path : path + "/";
    }

    // ---- device ----

    public static boolean IsEmulator() {
        // Any single match among these fingerprint, hardware and model markers from the device's
        // build properties counts as an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    // ---- notices to the host: this build has no channel for them (USE_Notification), so they are logged ----

    public static void USE_NotifyClipboardStatus(boolean copy, int type, boolean paste, String text) {
        // Only the flags and the type are logged; the clipboard text is left out.
        CMLog.d(TAG, "[NotifyClipboardStatus] copy : " + copy + ", type : " + type + ", paste : " + paste);
    }

    public static void USE_NotifyDocEditStatus(boolean readOnly) {
        CMLog.d(TAG, "[NotifyDocEditStatus] readOnly : " + readOnly);
    }

    public static void USE_NotifyPrintClick() {
        CMLog.d(TAG, "[NotifyPrintClick]");
    }

    public static void USE_NotifyUserInteraction() {
        // Logged at verbose level, unlike the other notices here, which use debug.
        CMLog.v(TAG, "[NotifyUserInteraction]");
    }

    /** Whether the host hears the back key: it does not, so the office handles it. */
    public static boolean USE_NotifyBackKeyStatus() {
        // Turning USE_Notification on would turn this on as well.
        return USE_Notification();
    }

    // ---- saving back to the app that opened the file (BlackBerry) ----

    public static boolean USE_SaveBack() { return saveBack; }

    /**
     * Only stores the flag; nothing in this class clears it, SET_ICCEvent included.
     */
    public static void SET_SaveBack(boolean value) { saveBack = value; }

    /** BlackBerry service ids: none here. */
    public static String GET_EditServiceId() { return null; }
    public static String GET_TransferServiceId() { return null; }

    public static void SET_SendFileInfo(String filePath, String serviceId) {
        // Overwrites any earlier request. A null service id is still put into the result.
        sendFilePath = filePath;
        sendServiceId = serviceId;
    }

    /** Hands the file set by SET_SendFileInfo back to the app that opened the office. */
    public static void USE_SendFile(Activity activity) {
        // With no activity, or no file path set (or one already cleared by SET_ICCEvent), the
        // activity's result is left untouched.
        if (activity == null || TextUtils.isEmpty(sendFilePath)) return;
        // Only sets the result. The opening app receives it when the activity finishes, so this
        // must run before finish.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("key_send_file", sendFilePath).putExtra("key_service_id", sendServiceId));
    }

    /** An inter-app (ICC) step of the BlackBerry flow ended: what was to be sent is cleared. */
    public static void SET_ICCEvent() {
        // Logs the path before clearing it, so the log shows what was dropped.
        CMLog.d(TAG, "[SET_ICCEvent] " + sendFilePath);
        sendFilePath = null;
        sendServiceId = null;
    }
}
