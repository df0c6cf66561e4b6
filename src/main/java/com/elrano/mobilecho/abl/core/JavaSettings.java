/*
 * Gives the rest of the app typed getters and setters for its settings, each a thin forward to a
 * static ABLSetting call. Almost every accessor first turns an R.string resource id into a key
 * string through the held Context, then reads or writes a boolean, int or string under that key,
 * or asks ABLSetting.canModify about it. The getter, setter and canModify method of one setting
 * must name the same resource id, or they would touch different entries. Nothing is cached: each
 * call goes back to ABLSetting. setMaxCacheValue and the static getAppPasswordRequirements are the
 * two calls that pass no key.
 */
package com.elrano.mobilecho.abl.core;

import abl.source.ABLSourceSyncType;

import com.elrano.mobilecho.R;

import android.content.Context;

public class JavaSettings implements JavaCoreService {
    public static final String TAG = "JavaSettings";

    /**
     * Used only to resolve string resource ids into setting keys; it is held for the object's
     * lifetime, so the Context passed in stays referenced while this instance lives.
     */
    private final Context context;

    /**
     * No null check is made here; with a null context every accessor that resolves a key would
     * throw NullPointerException, leaving only setMaxCacheValue and getAppPasswordRequirements
     * usable.
     */
    public JavaSettings(Context context) {
        this.context = context;
    }

    /**
     * The key is looked up from resources on every call instead of being stored in a field, so
     * getter and setter stay in step as long as both name pref_userCanUnmanage.
     */
    public boolean getUserCanUnmanage() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_userCanUnmanage));
    }

    public void setUserCanUnmanage(boolean enabled) {
        ABLSetting.setBoolean(context.getString(R.string.pref_userCanUnmanage), enabled);
    }

    public boolean getWipeOnUnmanage() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_wipeOnUnmanage));
    }

    public void setWipeOnUnmanage(boolean enabled) {
        ABLSetting.setBoolean(context.getString(R.string.pref_wipeOnUnmanage), enabled);
    }

    /**
     * The warn and allow flags for untrusted certificates live under two separate keys; this class
     * reads and writes each on its own and never derives one from the other.
     */
    public boolean getWarnOnUntrustedCerts() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_warnOnUntrustedCerts));
    }

    public void setWarnOnUntrustedCerts(boolean enable) {
        ABLSetting.setBoolean(context.getString(R.string.pref_warnOnUntrustedCerts), enable);
    }

    public boolean getAllowUntrustedCerts() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_allowUntrustedCerts));
    }

    public void setAllowUntrustedCerts(boolean enable) {
        ABLSetting.setBoolean(context.getString(R.string.pref_allowUntrustedCerts), enable);
    }

    /**
     * Reads pref_autoSyncOnWifiOnly, a different key from pref_onlySyncOnWifi behind
     * getOnlySyncOnWifi, so the two Wi-Fi flags are stored and changed independently here.
     */
    public boolean getAutoSyncWifiOnly() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_autoSyncOnWifiOnly));
    }

    /**
     * Asks ABLSetting about the very key the getter and setter beside it use; settings without a
     * matching canModify method in this class, such as the unmanage flags, offer no such check
     * here.
     */
    public boolean autoSyncOnWifiOnlyCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_autoSyncOnWifiOnly));
    }

    public void setAutoSyncWifiOnly(boolean autoSyncWifiOnly) {
        ABLSetting.setBoolean(context.getString(R.string.pref_autoSyncOnWifiOnly), autoSyncWifiOnly);
    }

    /**
     * Returned as stored; no range or unit check happens in this class, and setAutoSyncInterval
     * passes any int, including zero or a negative, straight to ABLSetting.
     */
    public int getAutoSyncInterval() {
        return ABLSetting.getInt(context.getString(R.string.pref_autoSyncInterval));
    }

    public boolean autoSyncIntervalCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_autoSyncInterval));
    }

    public void setAutoSyncInterval(int autoSyncInterval) {
        ABLSetting.setInt(context.getString(R.string.pref_autoSyncInterval), autoSyncInterval);
    }

    public boolean getOnlySyncOnWifi() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_onlySyncOnWifi));
    }

    public boolean onlySyncOnWifiCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_onlySyncOnWifi));
    }

    public void setOnlySyncOnWifi(boolean onlySyncOnWifi) {
        ABLSetting.setBoolean(context.getString(R.string.pref_onlySyncOnWifi), onlySyncOnWifi);
    }

    /**
     * Reads the int under pref_maxCacheValue; setMaxCacheValue below does not write this key
     * through setInt.
     */
    public int getMaxCacheValue() {
        return ABLSetting.getInt(this.context.getString(R.string.pref_maxCacheValue));
    }

    public boolean maxCacheValueCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_maxCacheValue));
    }

    /**
     * Unlike the other setters this one calls ABLSetting.resizeCache with the raw value and no
     * key, so whether a later getMaxCacheValue sees the new number depends on what resizeCache
     * does.
     */
    public void setMaxCacheValue(int maxCacheValue) {
        ABLSetting.resizeCache(maxCacheValue);
    }

    /**
     * The legacy id and the id under pref_deviceId are two independent string entries; this class
     * never copies one into the other, so setting one leaves the other unchanged here.
     */
    public String getLegacyUniqueDeviceID() {
        return ABLSetting.getString(context.getString(R.string.pref_uniqueDeviceIdPre34Migration));
    }

    public void setLegacyUniqueDeviceID(String legacyDeviceId) {
        ABLSetting.setString(context.getString(R.string.pref_uniqueDeviceIdPre34Migration), legacyDeviceId);
    }

    public String getUniqueDeviceID() {
        return ABLSetting.getString(context.getString(R.string.pref_deviceId));
    }

    public void setUniqueDeviceID(String uniqueDeviceID) {
        ABLSetting.setString(context.getString(R.string.pref_deviceId), uniqueDeviceID);
    }

    /**
     * canOpenLinks, like several flags below such as getCanPrintFiles and getRequireAppPassword,
     * has no setter in this class, so code using only JavaSettings can read it but not change it.
     */
    public boolean canOpenLinks() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canOpenLinks));
    }

    public boolean getCanPrintFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canPrintFiles));
    }

    /**
     * Stored as a plain int; the meaning of each value is not defined in this class, and the
     * setter writes whatever int it receives.
     */
    public int getSyncConfirmation() {
        return ABLSetting.getInt(context.getString(R.string.pref_syncConfirmation));
    }

    public boolean syncConfirmationCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_syncConfirmation));
    }

    public void setSyncConfirmation(int syncConfirm) {
        ABLSetting.setInt(context.getString(R.string.pref_syncConfirmation), syncConfirm);
    }

    /**
     * Profile issues are kept as one int under their own key; the setter overwrites the whole
     * value, as no bit or count arithmetic happens here.
     */
    public int getProfileIssues() {
        return ABLSetting.getInt(context.getString(R.string.pref_profileIssues));
    }

    public void setProfileIssues(int issues) {
        ABLSetting.setInt(context.getString(R.string.pref_profileIssues), issues);
    }

    /**
     * Static because it needs no resource key: it returns ABLSetting's PasswordRequirements object
     * directly and can be called without a JavaSettings instance or Context.
     */
    public static ABLSetting.PasswordRequirements getAppPasswordRequirements() {
        return ABLSetting.getAppPasswordRequirements();
    }

    public boolean getRequireAppPassword() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_requireAppPassword));
    }

    public boolean getCanCreateAppPassword() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canCreateAppPassword));
    }

    public boolean getAllowSavedPasswordsForUnmanagedServers() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_allowSavedPasswordsForUnmanagedServers));
    }

    public void setAllowSavedPasswordsForUnmanagedServers(boolean allow) {
        ABLSetting.setBoolean(context.getString(R.string.pref_allowSavedPasswordsForUnmanagedServers), allow);
    }

    public boolean getCanBookmarkFolders() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canBookmarkFolders));
    }

    public void setCanBookmarkFolders(boolean canBookmarkFolders) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canBookmarkFolders), canBookmarkFolders);
    }

    public boolean getCanStoreFilesOnDevice() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canStoreFilesOnDevice));
    }

    public boolean getCanAccessDirectURLs() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canAccessDirectURLs));
    }

    public boolean getCanEditOfficeFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canEditOfficeFiles));
    }

    public void setCanEditOfficeFiles(boolean canEditOfficeFiles) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canEditOfficeFiles), canEditOfficeFiles);
    }

    public boolean getCanCreateFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canCreateFiles));
    }

    public void setCanCreateFiles(boolean canCreateFiles) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canCreateFiles), canCreateFiles);
    }

    public boolean getCanEditTextFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canEditTextFiles));
    }

    public boolean getCanDeleteFolders() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canDeleteFolders));
    }

    public void setCanDeleteFolders(boolean canDeleteFolders) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canDeleteFolders), canDeleteFolders);
    }

    public boolean getCanDeleteFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canDeleteFiles));
    }

    public void setCanDeleteFiles(boolean canDeleteFiles) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canDeleteFiles), canDeleteFiles);
    }

    public boolean confirmDeletesCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_confirmDeletes));
    }

    public boolean getConfirmDeletes() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_confirmDeletes));
    }

    public void setConfirmDeletes(boolean confirmDeletes) {
        ABLSetting.setBoolean(context.getString(R.string.pref_confirmDeletes), confirmDeletes);
    }

    public boolean defaultActionCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_defaultAction));
    }

    /**
     * Returns the string as ABLSetting gives it back; a null or empty value is not replaced with a
     * default here.
     */
    public String getDefaultAction() {
        return ABLSetting.getString(context.getString(R.string.pref_defaultAction));
    }

    public void setDefaultAction(String action) {
        ABLSetting.setString(context.getString(R.string.pref_defaultAction), action);
    }

    public boolean getCanReceiveFilesFromOtherApps() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_receiveFilesFromOtherApps));
    }

    public void setCanReceiveFilesFromOtherApps(boolean canReceive) {
        ABLSetting.setBoolean(context.getString(R.string.pref_receiveFilesFromOtherApps), canReceive);
    }

    public boolean getCanRenameFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canRenameFiles));
    }

    public void setCanRenameFiles(boolean renameFiles) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canRenameFiles), renameFiles);
    }

    public boolean getCanRenameFolders() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canRenameFolders));
    }

    public void setCanRenameFolders(boolean renameFolders) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canRenameFolders), renameFolders);
    }

    public boolean getCanCopyFolders() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canCopyFolders));
    }

    public void setCanCopyFolders(boolean copyFolders) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canCopyFolders), copyFolders);
    }

    public boolean isCopyingTextAllowed() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_allowCopyingText));
    }

    public boolean getCanMoveFolders() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canMoveFolders));
    }

    public void setCanMoveFolders(boolean moveFolders) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canMoveFolders), moveFolders);
    }

    public boolean getCanEditPasswordProtectedFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canEditPasswordProtectedFiles));
    }

    public boolean getCanMoveFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canMoveFiles));
    }

    public void setCanMoveFiles(boolean moveFiles) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canMoveFiles), moveFiles);
    }

    public boolean getCanCreateFolders() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_canCreateFolders));
    }

    public void setCanCreateFolders(boolean createFolders) {
        ABLSetting.setBoolean(context.getString(R.string.pref_canCreateFolders), createFolders);
    }

    public boolean getAllowMyFiles() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_allowMyFiles));
    }

    public boolean getAllowPDFAnnotation() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_allowPDFAnnotation));
    }

    public void setAllowPDFAnnotation(boolean allow) {
        ABLSetting.setBoolean(context.getString(R.string.pref_allowPDFAnnotation), allow);
    }

    public boolean isOnlyOneWaySyncAllowed() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_onlyOneWaySyncAllowed));
    }

    public boolean isCrashReportingEnabled() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_enableCrashReporting));
    }

    public boolean canModifyCrashReportingEnabled() {
        return ABLSetting.canModify(context.getString(R.string.pref_enableCrashReporting));
    }

    public void setCrashReportingEnabled(boolean enabled) {
        ABLSetting.setBoolean(context.getString(R.string.pref_enableCrashReporting), enabled);
    }

    /**
     * The app mode is a bare int under pref_appMode; no enum mapping or validation is applied
     * here, unlike getDefaultSyncType below.
     */
    public int getAppMode() {
        return ABLSetting.getInt(context.getString(R.string.pref_appMode));
    }

    public void setAppMode(int appMode) {
        ABLSetting.setInt(context.getString(R.string.pref_appMode), appMode);
    }

    /**
     * Turns the stored int into an ABLSourceSyncType by matching it against each constant's value
     * field; for example a stored 2 yields the constant whose value is 2. There is no setter here,
     * so this class only ever reads that int.
     */
    public ABLSourceSyncType getDefaultSyncType() {
        int defaultSyncType = ABLSetting.getInt(context.getString(R.string.pref_defaultSyncType));
        // Linear scan in the declaration order of values(); if two constants shared a value, the
        // earlier one would be returned.
        for (ABLSourceSyncType syncType : ABLSourceSyncType.values()) {
            if (syncType.value == defaultSyncType) {
                return syncType;
            }
        }

        // Reached when no constant's value equals the stored int, so callers must be ready for
        // null rather than a default sync type.
        return null;
    }

    /**
     * Management username, profile and server address are separate string keys; only the username
     * and address have setters here, the profile is read-only.
     */
    public String getManagementUsername() {
        return ABLSetting.getString(context.getString(R.string.pref_managementUsername));
    }

    public void setManagementUsername(String username) {
        ABLSetting.setString(context.getString(R.string.pref_managementUsername), username);
    }

    public String getManagementProfile() {
        return ABLSetting.getString(context.getString(R.string.pref_managementProfile));
    }

    public String getManagementServerAddr() {
        return ABLSetting.getString(context.getString(R.string.pref_managementServerAddr));
    }

    public void setManagementServerAddr(String server) {
        ABLSetting.setString(context.getString(R.string.pref_managementServerAddr), server);
    }

    public boolean getUserCanCreateServers() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_userCanCreateServers));
    }

    public int getIdleMinutes() {
        return ABLSetting.getInt(context.getString(R.string.pref_idleMinutes));
    }

    public boolean idleMinutesCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_idleMinutes));
    }

    public void setIdleMinutes(int minutes) {
        ABLSetting.setInt(context.getString(R.string.pref_idleMinutes), minutes);
    }

    /**
     * Write-only in this class: there is no matching getter for
     * pref_ignoreManagementServerUntrustedCert here.
     */
    public void setIgnoreManagementServerUntrustedCert(boolean ignore) {
        ABLSetting.setBoolean(context.getString(R.string.pref_ignoreManagementServerUntrustedCert), ignore);
    }

    /**
     * The server version string and the int returned by getManagementServerInfo are separate
     * entries, so updating one never touches the other.
     */
    public String getManagementServerInfoServerVersion() {
        return ABLSetting.getString(context.getString(R.string.pref_managementServerInfoServerVersion));
    }

    public void setManagementServerInfoServerVersion(String version) {
        ABLSetting.setString(context.getString(R.string.pref_managementServerInfoServerVersion), version);
    }

    public int getManagementServerInfo() {
        return ABLSetting.getInt(context.getString(R.string.pref_managementServerInfo));
    }

    public void setManagementServerInfo(int info) {
        ABLSetting.setInt(context.getString(R.string.pref_managementServerInfo), info);
    }

    /**
     * Reads a stored boolean under pdf_can_modify_pdf_settings rather than calling
     * ABLSetting.canModify, so its result is whatever was saved under that key, not a per-key
     * modifiability check on the PDF settings below.
     */
    public boolean canModifyPdfSettings() {
        return ABLSetting.getBoolean(context.getString(R.string.pdf_can_modify_pdf_settings));
    }

    /**
     * The PDF viewer values such as thumbnails, page transitions, scroll direction and search mode
     * are kept as raw ints with no mapping or range check in this class.
     */
    public int getPdfThumbnails() {
        return ABLSetting.getInt(context.getString(R.string.pref_pdfThumbnails));
    }

    public void setPdfThumbnails(int thumbnails) {
        ABLSetting.setInt(context.getString(R.string.pref_pdfThumbnails), thumbnails);
    }

    public boolean isPdfNightMode() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_pdfNightMode));
    }

    public void setPdfNightMode(boolean nightMode) {
        ABLSetting.setBoolean(context.getString(R.string.pref_pdfNightMode), nightMode);
    }

    public int getPdfPageTransitions() {
        return ABLSetting.getInt(context.getString(R.string.pref_pdfPageTransitions));
    }

    public void setPdfPageTransitions(int pageTransitions) {
        ABLSetting.setInt(context.getString(R.string.pref_pdfPageTransitions), pageTransitions);
    }

    public int getPdfScrollDirection() {
        return ABLSetting.getInt(context.getString(R.string.pref_pdfScrollDirection));
    }

    public void setPdfScrollDirection(int scrollDirection) {
        ABLSetting.setInt(context.getString(R.string.pref_pdfScrollDirection), scrollDirection);
    }

    public boolean isPdfFitToWidth() {
        return ABLSetting.getBoolean(context.getString(R.string.pref_pdfFitToWidth));
    }

    public void setPdfFitToWidth(boolean fitToWidth) {
        ABLSetting.setBoolean(context.getString(R.string.pref_pdfFitToWidth), fitToWidth);
    }

    public int getPdfSearchMode() {
        return ABLSetting.getInt(context.getString(R.string.pref_pdfSearchMode));
    }

    public void setPdfSearchMode(int searchMode) {
        ABLSetting.setInt(context.getString(R.string.pref_pdfSearchMode), searchMode);
    }

    /**
     * Backup password text and its int state live under two keys; setBackupPW does not update
     * pref_backupPWState, so the state must be written separately through setBackupPWState.
     */
    public String getBackupPW() {
        return ABLSetting.getString(context.getString(R.string.pref_backupPW));
    }

    public void setBackupPW(String pref_backupPW) {
        ABLSetting.setString(context.getString(R.string.pref_backupPW), pref_backupPW);
    }

    public int getBackupPWState() {
        return ABLSetting.getInt(context.getString(R.string.pref_backupPWState));
    }

    public void setBackupPWState(int pref_backupPWState) {
        ABLSetting.setInt(context.getString(R.string.pref_backupPWState), pref_backupPWState);
    }

    /**
     * Timeout value is passed through untouched; its unit is not fixed by this class, and zero or
     * negative values are not rejected.
     */
    public int getHttpTimeout() {
        return ABLSetting.getInt(context.getString(R.string.pref_httpTimeout));
    }

    public void setHttpTimeout(int httpTimeout) {
        ABLSetting.setInt(context.getString(R.string.pref_httpTimeout), httpTimeout);
    }

    public boolean httpTimeoutCanModify() {
        return ABLSetting.canModify(context.getString(R.string.pref_httpTimeout));
    }
}
