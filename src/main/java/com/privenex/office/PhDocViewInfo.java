/*
 * Holds the state of one open document. The constructor stores the context and the
 * FileSessionState, creates the working folders through initTempPaths, and then calls
 * loadDocument. loadDocument copies the path, URIs, source type and read-only flag from the
 * session, swaps a recovery path for the stored original path, and derives fileName, formatCode
 * and docTypeCode from the final path. The other methods mostly read or overwrite public fields.
 * setFormatCode does not recompute docTypeCode, and only loadDocument derives it, so after that
 * setter the two codes can disagree.
 */
package com.privenex.office;

import android.content.Context;
import android.net.Uri;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.util.FileUtils;

import unnamed.FileSessionState;
import unnamed.SingletonHolder;
import unnamed.ShareType;

/**
 * Per-document state. formatCode comes from file format detection, and docTypeCode is derived from
 * it in loadDocument. Some of the format checks read one code, some the other.
 */
public class PhDocViewInfo {
    /**
     * hasPassword and passwordProtected are set separately. isPasswordProtected and
     * isProtectedDocument both read passwordProtected.
     */
    public boolean hasPassword;
    public boolean passwordProtected;
    /**
     * readOnlyFile comes from the session in loadDocument, and readOnlyOpen only from setReadOnly.
     * isReadOnly combines the two.
     */
    public boolean readOnlyFile;
    public boolean readOnlyOpen;
    public boolean embedded;
    public boolean hasLayout;

    public boolean canShare;
    public boolean canCopy;
    public boolean canSave;
    public boolean canPrint;
    public boolean canEdit;

    public boolean hideActionBar = false;

    public boolean fullScreen = false;
    /** The navigation drawer stays open after a selection. */
    public boolean drawerPinned = false;
    public boolean modified;
    public boolean hidden = false;
    public boolean visible = true;
    public int formatCode;
    /**
     * Set to 0 when loadDocument does not recognise formatCode.
     */
    public int docTypeCode;
    public String path;
    public String providerPath;
    /**
     * Holds the recovery path after loadDocument has swapped it for the original document path.
     */
    public String previousPath;
    public String printPath;
    public String bookmarkPath;
    public String clipboardPath;
    public String tempPath;
    public String fileName;
    public String title;
    public String encryptionKey;
    public Context context;
    public FileSessionState openInfo;

    public int sourceType;
    public Uri originalUri;
    public Uri uri;

    /**
     * Starts as NONE, so isSharedDocument is false until setViewMode is called with another value.
     */
    public ShareType viewMode = ShareType.NONE;

    public boolean converted;
    public boolean isNew;

    public int pageIndex;

    /**
     * openInfo must be non-null, because loadDocument reads its fields right away. The folders are
     * created before the document is loaded.
     */
    public PhDocViewInfo(Context context, FileSessionState openInfo) {
        this.context = context;
        this.openInfo = openInfo;
        this.initTempPaths();
        this.loadDocument();
    }

    /**
     * formatCode 33. loadDocument maps it to docTypeCode 6, as it does formatCode 16.
     */
    public boolean isHwpxFormat() {
        return this.formatCode == 33;
    }

    public boolean isHasPassword() {
        return this.hasPassword;
    }

    public void setPath(String text) {
        this.path = text;
    }

    /**
     * formatCodes 30, 31 and 32 (.xlsm, .pptm, .docm) are the macro formats; they map to
     * docTypeCodes 20, 22 and 18.
     */
    public boolean isMacroFormat() {
        switch (this.formatCode) {
            case 30:
            case 31:
            case 32:
                return true;
            default:
                return false;
        }
    }

    public boolean isOdtFormat() {
        return this.formatCode == 29;
    }

    public boolean isReadOnlyFile() {
        return this.readOnlyFile;
    }

    public void setUri(Uri value) {
        this.uri = value;
    }

    public void setPreviousPath(String path) {
        this.previousPath = path;
    }

    /**
     * True for docTypeCodes 1 to 3 and 17 to 22, which loadDocument gives to formatCodes 1 to 12
     * and 30 to 32. Example: formatCode 9 becomes docTypeCode 19, so this returns true. PDF (5)
     * and HWP (6) return false.
     */
    public boolean isMsOfficeDocType() {
        return this.docTypeCode == 1 || this.docTypeCode == 2 || this.docTypeCode == 3 || this.docTypeCode == 17 || this.docTypeCode == 18 || this.docTypeCode == 19 || this.docTypeCode == 20 || this.docTypeCode == 21 || this.docTypeCode == 22;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean enabled) {
        this.visible = enabled;
    }

    public boolean isCanCopy() {
        return this.canCopy;
    }

    public boolean isCanShare() {
        return this.canShare;
    }

    public void setCanShare(boolean enabled) {
        this.canShare = enabled;
    }

    /**
     * Like isWordDocType, isSheetDocType, isSlideDocType, isRtfFormat and isTextDocType, this
     * compares docTypeCode. isCsvFormat, isOdtFormat and isHwpxFormat compare formatCode instead.
     */
    public boolean isPdfDocType() {
        return this.docTypeCode == 5;
    }

    public boolean isHasLayout() {
        return this.hasLayout;
    }

    public boolean isPasswordProtected() {
        return this.passwordProtected;
    }

    public void setPasswordProtected(boolean enabled) {
        this.passwordProtected = enabled;
    }

    public boolean isCanSave() {
        return this.canSave;
    }

    public boolean isCanEdit() {
        return this.canEdit;
    }

    public boolean isSheetDocType() {
        return this.docTypeCode == 2;
    }

    public boolean isSlideDocType() {
        return this.docTypeCode == 3;
    }

    /**
     * A CSV file is editable only when the CSV editor is enabled. Otherwise macro formats (30 to
     * 32), templates (7 to 12), CSV (17) and RTF (docTypeCode 7, from formatCode 18) are not
     * editable. Example: formatCode 15 matches none of these and returns true. Read-only flags and
     * canEdit are not consulted here.
     */
    public boolean isEditable() {
        if (this.isCsvFormat() && B2BConfig.USE_CSVEditor()) {
            return true;
        }
        return !this.isMacroFormat()
                && !this.isTemplateFormat()
                && !this.isCsvFormat()
                && !this.isRtfFormat();
    }

    public boolean isHideActionBar() {
        return this.hideActionBar;
    }

    public void setHideActionBar(boolean enabled) {
        this.hideActionBar = enabled;
    }

    public boolean isCanPrint() {
        return this.canPrint;
    }

    /**
     * loadDocument maps these formatCodes to docTypeCodes 17, 19 and 21.
     */
    public boolean isTemplateFormat() {
        switch (this.formatCode) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return true;

            default:
                return false;
        }
    }

    public boolean isTextDocType() {
        return this.docTypeCode == 8;
    }

    public boolean isConverted() {
        return this.converted;
    }

    public boolean isWordDocType() {
        return this.docTypeCode == 1;
    }

    /**
     * Each field stores whatever FileUtils.makeDirectory returns for the matching CMDefine default
     * folder. The method is final because the constructor calls it.
     */
    public final void initTempPaths() {
        this.tempPath = FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getTempPath());
        this.bookmarkPath = FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getBookmarkPath());
        this.clipboardPath = FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getClipboardPath());
        this.printPath = FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getPrintPath());
        this.providerPath = FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getProviderPath());
    }

    /**
     * Throws NullPointerException if openInfo.filePath is null, because path.contains is called on
     * it.
     */
    public void loadDocument() {
        this.path = this.openInfo.filePath;
        this.originalUri = this.openInfo.originalUri;
        this.uri = this.openInfo.uri;
        this.sourceType = this.openInfo.sourceType;
        this.readOnlyFile = this.openInfo.readOnly;

        // 복구 경로 검사
        if (!this.readOnlyFile && this.path.contains(CMDefine.OfficeDefaultPath.getRecoveryPath())) {
            String documentPath = RuntimeConfig.getInstance().getStringPreference(this.context, path, null);
            if (null != documentPath) {
                this.previousPath = this.path;
                this.path = documentPath;
            }
        }

        // Uses the path after any recovery swap, so fileName and formatCode describe the original
        // document.
        this.fileName = FileUtils.getFileName(this.path);

        // map the file format code to a document type code
        this.formatCode = SingletonHolder.getInstance().getFileType(this.path);
        // Formats are mapped in pairs: 1 and 2 to docType 1, 3 and 4 to 2, 5 and 6 to 3, 7 and 8
        // to 17, 9 and 10 to 19, 11 and 12 to 21. Example: formatCode 4 gives docTypeCode 2, so
        // isSheetDocType is true. Codes not listed, such as 13 and 14, give 0.
        switch (this.formatCode) {
            case 1:
            case 2:
                this.docTypeCode = 1;
                break;

            case 3:
            case 4:
                this.docTypeCode = 2;
                break;

            case 5:
            case 6:
                this.docTypeCode = 3;
                break;

            case 7:
            case 8:
                this.docTypeCode = 17;
                break;

            case 9:
            case 10:
                this.docTypeCode = 19;
                break;

            case 11:
            case 12:
                this.docTypeCode = 21;
                break;

            case 16:
            case 33:
                this.docTypeCode = 6;
                break;

            case 17:
                this.docTypeCode = 16;
                break;

            case 29:
                this.docTypeCode = 10;
                break;

            case 18:
                this.docTypeCode = 7;
                break;

            case 19:
                this.docTypeCode = 8;
                break;

            case 30:
                this.docTypeCode = 20;
                break;

            case 31:
                this.docTypeCode = 22;
                break;

            case 32:
                this.docTypeCode = 18;
                break;

            case 15:
                this.docTypeCode = 5;
                break;

            // All these formatCodes share docTypeCode 9.
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 34:
            case 35:
                this.docTypeCode = 9;
                break;

            default:
                this.docTypeCode = 0;
                break;
        }
    }

    public void markConverted() {
        this.converted = true;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * A second mapping from formatCode, separate from docTypeCode. Each normal format and its
     * template get the same code: 1 and 7 give 1, 2 and 8 give 4, 3 and 9 give 3, 4 and 10 give 6,
     * 5 and 11 give 2, 6 and 12 give 5. Codes not listed, such as 13, 14, 28 and 33, return 0.
     */
    public int getFileTypeCode() {
        int code = 0;

        switch (this.formatCode) {
            case 1:
            case 7:
                code = 1;
                break;

            case 2:
            case 8:
                code = 4;
                break;

            case 3:
            case 9:
                code = 3;
                break;

            case 4:
            case 10:
                code = 6;
                break;

            case 5:
            case 11:
                code = 2;
                break;

            case 6:
            case 12:
                code = 5;
                break;

            case 15:
                code = 7;
                break;

            case 16:
                code = 9;
                break;

            // CSV depends on configuration. Example: USE_SaveCSV false with USE_CSVEditor true
            // gives 15. With both false, the result stays 0.
            case 17:
                if (B2BConfig.USE_SaveCSV() || B2BConfig.USE_CSVEditor())
                    code = 15;
                break;

            case 18:
                // RTF gives 14 only when USE_SaveRTF is on; otherwise it gives 0.
                if (B2BConfig.USE_SaveRTF())
                    code = 14;
                break;

            case 19:
                code = 8;
                break;

            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 34:
            case 35:
                code = 10;
                break;

            case 29:
                code = 16;
                break;

            case 30:
                code = 17;
                break;

            case 31:
                code = 18;
                break;

            case 32:
                code = 19;
                break;
        }

        return code;
    }

    public Uri getOriginalUri() {
        return this.originalUri;
    }

    public boolean isSourceTypeFour() {
        return this.sourceType == 4;
    }

    /**
     * True only for formatCodes 1, 3, 5 and 7.
     */
    public boolean isFormatSet() {
        return this.formatCode == 1 || this.formatCode == 3 || this.formatCode == 5 || this.formatCode == 7;
    }

    public boolean isCsvFormat() {
        return this.formatCode == 17;
    }

    public int getFormatCode() {
        return this.formatCode;
    }

    public String getClipboardPath() {
        return this.clipboardPath;
    }

    public boolean isDrawerPinned() {
        return this.drawerPinned;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isModified() {
        return this.modified;
    }

    public String getProviderPath() {
        return this.providerPath;
    }

    public String getPreviousPath() {
        return this.previousPath;
    }

    public String getPrintPath() {
        return this.printPath;
    }

    public boolean isReadOnlyOpen() {
        return this.readOnlyOpen;
    }

    public boolean isEmbedded() {
        return this.embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public boolean isNew() {
        return this.isNew;
    }

    /** A save as a new file whose name goes back to the editor when it completes (isNew). */
    public void setNewFile(boolean newFile) {
        this.isNew = newFile;
    }

    /**
     * The document is saved outside the app's four default folders, i.e. into the user-chosen
     * browser tree, so the saved copy is written out through that tree.
     */
    public boolean isSaveToUserBrowser() {
        // A null path gives false. A relative path is first resolved against the working directory
        // by getAbsolutePath and then compared as a plain string prefix.
        if (this.path == null) {
            return false;
        }
        String absPath = new java.io.File(this.path).getAbsolutePath();
        return !absPath.startsWith(CMDefine.defaultPathA) && !absPath.startsWith(CMDefine.defaultPathB)
                && !absPath.startsWith(CMDefine.defaultPathC) && !absPath.startsWith(CMDefine.defaultPathD);
    }

    public void setViewMode(ShareType mode) {
        this.viewMode = mode;
    }

    public ShareType getViewMode() {
        return this.viewMode;
    }

    /** Opened through a share (a link or sent to a device) rather than as the user's own file. */
    public boolean isSharedDocument() {
        return this.viewMode != ShareType.NONE;
    }

    /** The launcher's open command is acted on once: the editors clear it after the first open. */
    public void resetOpenType() {
        // With no session nothing is reset, and getOpenType then reports 0.
        if (this.openInfo != null)
            this.openInfo.mode = 0;
    }

    public boolean isHwpOrHwpxFormat() {
        return this.formatCode == 16 || this.formatCode == 33;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getUri() {
        return this.uri;
    }

    public String getPath() {
        return this.path;
    }

    public String getEncryptionKey() {
        return this.encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setFormatCode(int format) {
        this.formatCode = format;
    }

    public int getDocTypeCode() {
        return this.docTypeCode;
    }

    public String getBookmarkPath() {
        return this.bookmarkPath;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    public void setHasLayout(boolean hasLayout) {
        this.hasLayout = hasLayout;
    }

    public void setCanSave(boolean canSave) {
        this.canSave = canSave;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Sets only readOnlyOpen. isReadOnly still ORs in readOnlyFile, so setReadOnly(false) does not
     * make a read-only file writable.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnlyOpen = readOnly;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public String getTempPath() {
        return this.tempPath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Set once the document's view is closed. */
    public boolean docClosed;
    /** Set while save information waits to be written. */
    public boolean saveInfoPending;
    /** Set while the document is being saved under another name. */
    public boolean saveAsMode;
    /** Set once the engine has loaded every page. */
    public boolean totalLoadComplete;

    /** The document kind (docTypeCode): 1 word, 2 sheet, 3 slide, 5 PDF, 6 HWP, 7 RTF, 16 CSV. */
    public int getDocType() {
        return this.docTypeCode;
    }

    public String getFilePath() {
        return this.path;
    }

    /** Read-only when opened so or when the file itself is read-only. */
    public boolean isReadOnly() {
        return this.readOnlyOpen || this.readOnlyFile;
    }

    /**
     * docTypeCode 17 comes from formatCodes 7 and 8, which isTemplateFormat counts as templates,
     * so word templates count here too.
     */
    public boolean isWordDocument() {
        return this.docTypeCode == 1 || this.docTypeCode == 17;
    }

    /**
     * docTypeCode 19 comes from template formatCodes 9 and 10.
     */
    public boolean isSheetDocument() {
        return this.docTypeCode == 2 || this.docTypeCode == 19;
    }

    /** Presentations, their templates and slide shows. */
    public boolean isSlideDocument() {
        return this.docTypeCode == 3 || this.docTypeCode == 21 || this.docTypeCode == 18 || this.docTypeCode == 20 || this.docTypeCode == 22;
    }

    /**
     * Covers formatCodes 16 and 33, which both map to docTypeCode 6.
     */
    public boolean isHwpDocument() {
        return this.docTypeCode == 6;
    }

    public boolean isRtfFormat() {
        // docTypeCode 7 is set only for formatCode 18.
        return this.docTypeCode == 7;
    }

    /**
     * docTypeCode 16 comes from formatCode 17, so this agrees with isCsvFormat until setFormatCode
     * changes formatCode.
     */
    public boolean isCsv() {
        return this.docTypeCode == 16;
    }

    /** A CSV file holds no notes (memos, threaded comments), so its sheet menu offers none. */
    public boolean isNoteDisabled() {
        return this.isCsv();
    }

    /**
     * title stays null until setTitle is called.
     */
    public boolean hasTitle() {
        return this.title != null;
    }

    /**
     * Reads the same field as isHasLayout.
     */
    public boolean hasLayout() {
        return this.hasLayout;
    }

    public boolean isProtectedDocument() {
        return this.passwordProtected;
    }

    public boolean isDocClosed() {
        return this.docClosed;
    }

    public void setDocClosed(boolean closed) {
        this.docClosed = closed;
    }

    public boolean isSaveInfoPending() {
        return this.saveInfoPending;
    }

    public void setSaveInfoPending(boolean pending) {
        this.saveInfoPending = pending;
    }

    public void setSaveAsMode(boolean saveAs) {
        this.saveAsMode = saveAs;
    }

    public boolean isLoadComplete() {
        return this.totalLoadComplete;
    }

    /**
     * This method only sets the flag to true. Nothing in this class sets it back to false.
     */
    public void setTotalLoadComplete() {
        this.totalLoadComplete = true;
    }

    /** How the document was opened: the launcher's command (FileSessionState.mode). */
    public int getOpenType() {
        return this.openInfo != null ? this.openInfo.mode : 0;
    }

    /** The working copy's path, listed with the document among the opened files. */
    public String getOpenedFileInfo() {
        return this.tempPath;
    }

    /** A macro-enabled Office file (.docm, .dotm, .xlsm, .xltm, .pptm, .potm). */
    public boolean isMacroDocument() {
        if (this.path == null)
            return false;
        // Uses Locale.ROOT so that lowercasing does not depend on the device locale. This checks
        // only the path suffix and does not look at formatCode.
        String lower = this.path.toLowerCase(java.util.Locale.ROOT);
        return lower.endsWith(".docm") || lower.endsWith(".dotm") || lower.endsWith(".xlsm")
                || lower.endsWith(".xltm") || lower.endsWith(".pptm") || lower.endsWith(".potm");
    }
}
