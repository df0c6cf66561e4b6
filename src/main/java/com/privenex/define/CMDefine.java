/*
 * Resolves the app's storage folders. Most of them append a fixed folder name to OFFICE_ROOT_PATH,
 * which is computed once when OfficeDefaultPath is first loaded: from a user-configured root with
 * a trailing slash added, or else from officeRootDefault. Other getters check a B2BConfig override
 * first and fall back to a default built from browserRootBase, getBrowserRootPath or
 * providerDefault. The static default fields are plain assignables, so officeRootDefault has to be
 * set before OfficeDefaultPath is first used. PathInfo and MimeInfo carry per-file data.
 */
package com.privenex.define;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;

public abstract class CMDefine {
    
    public static class OfficeDefaultPath {
        
        /**
         * Evaluated once at class initialization and not recomputed when the config changes,
         * though as a non-final field it can be reassigned.
         */
        public static String OFFICE_ROOT_PATH = getOfficeRootPath();
        
        /**
         * No separator is added here, so the result is only a folder path when OFFICE_ROOT_PATH
         * ends with "/".
         */
        public static String getBookmarkPath() {
            return new StringBuilder().append(OFFICE_ROOT_PATH).append("bookmark").toString();
        }
        
        public static String getClipboardPath() {
            
            String strReturnPath;
            
            if ( B2BConfig.USE_UserClipboardPath() ) {
                String strUserParamPath = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserClipboardPath;
                // The user path gets the literal suffix appended with no slash in between.
                strReturnPath = new StringBuilder().append(strUserParamPath).append("-no sub").toString();
            }
            else {
                strReturnPath = new StringBuilder().append(OFFICE_ROOT_PATH).append("clipboard").toString();
            }
            
            return strReturnPath;
            
        }
        
        public static String getExtraFontsFolderName() {
            return "fonts";
        }
        public static String getExtraFontsPath() {
            // Plain concatenation, so browserRootBase needs a trailing separator to give
            // ".../fonts".
            return CMDefine.browserRootBase + getExtraFontsFolderName();
        }
        
        private static String getOfficeRootPath() {
            
            String strReturnPath;
            
            if( B2BConfig.USE_UserOfficeRootPath() ) {
                String strUserParamPath = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserOfficeRootPath;
                // Normalizes to a trailing slash, for example "/sdcard/Office" becomes
                // "/sdcard/Office/", so that suffixes such as "temp_ui" form a child folder.
                if( strUserParamPath.endsWith("/") == true ){
                    strReturnPath = strUserParamPath;
                } else {
                    strReturnPath = new StringBuilder().append(strUserParamPath).append("/").toString();
                }
            } else {
                strReturnPath = CMDefine.officeRootDefault;
            }
            
            return strReturnPath;
        }
        
        public static String getPrintPath() {
            String strReturnPath;
            String strUserParamPath = B2BConfig.USE_UserPrintPath();
            
            // A null or empty configured print path falls back to the default under the office
            // root.
            if ( TextUtils.isEmpty(strUserParamPath) ) {
            	strReturnPath = new StringBuilder().append(OFFICE_ROOT_PATH).append("print").toString();
            } else {
                strReturnPath = strUserParamPath;
            }
            
            return strReturnPath;
        }
        
        public static String getProviderPath() {
            String providerPath = B2BConfig.GET_UserFileProviderPath();
            // The configured provider path is used unless it is null or empty.
            if ( TextUtils.isEmpty(providerPath) ) {
                providerPath = CMDefine.providerDefault;
            }
            
            return providerPath;
        }
        
        public static String getRecoveryPath() {
            return new StringBuilder().append(OFFICE_ROOT_PATH).append("recovery").toString();
        }
        
        public static String getSaveAsImagePath() {
            
            String strReturnPath = B2BConfig.GET_UserSaveAsImagePath();
            if ( TextUtils.isEmpty(strReturnPath) ) {
                String strFileSepar1 = "";
                String strFileSepar2 = "";
                // getBrowserRootPath ends without a slash only in the BlackBerry case, so the
                // slash moves: "/BranoVex/Documents/SaveAsImage" there, and "<root>/SaveAsImage/"
                // otherwise.
                if ( B2BConfig.USE_BlackBerryApp() ) {
                    strFileSepar1 = "/";
                } else {
                    strFileSepar2 = "/";
                }
                strReturnPath = new StringBuilder().append(getBrowserRootPath()).append(strFileSepar1).append("SaveAsImage").append(strFileSepar2).toString();
            }
            
            return strReturnPath;
        }
        
        public static String getSaveRootPath() {
            
            String strReturnPath;
            
            // Same trailing-slash rule as getOfficeRootPath; the fallback is the browser root,
            // which already ends with "/" outside the BlackBerry case.
            if( B2BConfig.USE_UserSaveRootFolderPath() ) {
                String strUserParamPath = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserSaveRootFolderPath;
                if( strUserParamPath.endsWith("/") == true ){
                    strReturnPath = strUserParamPath;
                } else {
                    strReturnPath = new StringBuilder().append(strUserParamPath).append("/").toString();
                }
            } else {
                strReturnPath = getBrowserRootPath();
            }
            
            return strReturnPath;
        }
        
        public static String getTempPath() {
            return new StringBuilder().append(OFFICE_ROOT_PATH).append("temp_engine").toString();
        }
        
        public static String getUITempPath() {
            return new StringBuilder().append(OFFICE_ROOT_PATH).append("temp_ui").toString();
        }
        
        public static String getThumbnailRootPath() {
            
            String strReturnPath;
            
            if( B2BConfig.USE_UserThumbnailFolderPath() ) {
                // The configured thumbnail folder is used as given, without trailing-slash
                // normalization.
                strReturnPath = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserThumbnailFolderPath;
            }
            else {
                strReturnPath = new StringBuilder().append(OFFICE_ROOT_PATH).append("thumbnail").toString();
            }
            
            return strReturnPath;
            
        }
        
        public static String getBrowserRootPath() {
            
            String returnPath = "";
            
            // Checked in order: BlackBerry, user root, external storage, then browserRootBase with
            // Documents; the first match wins.
            if( B2BConfig.USE_BlackBerryApp() ) {
                
                returnPath = "/BranoVex/" + Environment.DIRECTORY_DOCUMENTS; // Black 는 Document 위치가 특수함.
            }
            
            else if( B2BConfig.USE_UserBrowserRootPath() ) {
                
                String strUserParamPath = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootPath;
                if( strUserParamPath.endsWith("/") == true ) {
                    returnPath = strUserParamPath;
                }
                else {
                    returnPath = new StringBuilder().append(strUserParamPath).append("/").toString();
                }
            }
            
            else if( B2BConfig.USE_ExternalStorage() ) {
                returnPath = new StringBuilder().append(Environment.getExternalStorageDirectory().toString()).append("/").toString();
            }
            
            else {
                returnPath = new StringBuilder().append(browserRootBase).append(Environment.DIRECTORY_DOCUMENTS).append("/").toString();
            }
            
            return returnPath;
        }
    }
    
    /** The app's own folders, for telling its files from others: A internal root, B internal documents, C external files, D cache. */
    public static String defaultPathA;
    public static String defaultPathB;
    public static String defaultPathC;
    public static String defaultPathD;
    /**
     * Read by getOfficeRootPath when OfficeDefaultPath is first loaded; a later assignment does
     * not change OFFICE_ROOT_PATH.
     */
    public static String officeRootDefault;
    /**
     * Base for the default browser root and the fonts folder, joined without a separator.
     */
    public static String browserRootBase;
    /**
     * Fallback for getProviderPath.
     */
    public static String providerDefault;
    
    /**
     * Per-file record; the constructor leaves index at -1, type at 0, the preview and thumbnail
     * URIs null and the title empty, and builds fileUri from the path.
     */
    public static class PathInfo {
        public String path;
        public int index;
        public int type;
        public Uri fileUri;
        public Uri previewUri;
        public Uri thumbnailUri;
        public String title;
        public PathInfo(String path) {
            this.path = path;
            this.index = -1;
            this.type = 0;
            this.fileUri = Uri.fromFile(new PLFile(path));
            this.previewUri = null;
            this.thumbnailUri = null;
            this.title = "";
        }
    }

    /** A file's mime type, kind (1 image, 2 video, 3 audio, 0 other) and display name (title). */
    public static class MimeInfo extends PathInfo {
        /**
         * The constructor does not set this, so it stays null until assigned.
         */
        public String mimeType;
        public MimeInfo(String path) {
            super(path);
        }
    }
}
