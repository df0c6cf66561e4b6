package com.privenex.sdk;

import android.net.Uri;

/**
 * What the host app hands the office: its settings (mIUserConfig) and the callbacks it serves.
 * A callback left null is not used; B2BConfig turns the features on from what is set here.
 */
public class SdkInterface {
    public IUserConfig mIUserConfig = new IUserConfig();

    public IActivityEvent mIActivityEvent;
    public IOfficeResume mIOfficeResume;
    public ISecureFile mISecureFile;
    public ISecureClipboard mISecureClipboard;
    public ICopyPaste mICopyPaste;
    public ICustomService mICustomService;
    public ILoadFail mILoadFail;
    public IProgressCallback mIProgressCallback;
    public ISavePopup mISavePopup;
    public ISaveCallBack mISaveCallBack;
    public ISaveExportCallBack mISaveExportCallBack;
    public ISaveAsImage mISaveAsImage;
    public ISendDocument mISendDocument;
    public ISecureCallBack mISecureCallBack;
    public IUserCustomActivity mIUserCustomActivity;
    public IUserCustomDialog mIUserCustomDialog;
    public IUserCustomMenu mIUserCustomMenu;
    public IUserCustomCallBack mICustomCallBack;
    public IUserCustomValue mIUserCustomValue;
    public IUserExtractText mIUserExtractText;
    public IUserHyperLink mIUserHyperLink;
    public IUserStoreData mIUserStoreData;
    public IPdfMergeSplitCallBack mIPdfMergeSplitCallBack;
    public IAddSnackBar mIAddSnackBar;

    /** The host app's settings. Features are on unless the host turns them off; paths are null unless it sets them. */
    public static class IUserConfig {
        public boolean bReadOnly = false;
        public boolean bOpenEditMode = false;
        public boolean bSaveAs = true;
        public boolean bExport = true;
        public boolean bCopyPasteToExternal = true;
        public boolean bUseSendDocument = true;
        public boolean bUseCamera = true;
        public boolean bUseMedia = true;
        public boolean bUseGallery = true;
        public boolean bPrint = true;
        public boolean bUseCalculator = true;
        public boolean bUseUserWaterMark = false;

        public String strLicenseKey;
        public String strDocumentColorMode;
        public String strUserOfficeRootPath;
        public String strUserBrowserRootPath;
        public Uri strUserBrowserRootUri;
        public String strUserSaveRootFolderPath;
        public String strUserClipboardPath;
        public String strUserThumbnailFolderPath;
    }
}
