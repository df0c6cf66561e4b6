/*
 * Exposes the ABL control functions as an instance service: each method forwards to a static
 * ABLControl call, turning enum arguments into value codes and integer results back into enums.
 * Most methods are synchronized on the instance, so calls through one JavaControl run one at a
 * time; isDemoMode and stopSyncer are not synchronized and can overlap with them.
 */
package com.elrano.mobilecho.abl.core;

import model.ABLDeviceManagementType;
import settings.ABLSettingsPasswordType;
import model.PasswordStatus;
import app.policy.NoContactError;

import app.recordmodel.TextRange;

public class JavaControl implements JavaCoreService {
    public static final String TAG = "JavaControl";

    public JavaControl() {
        // Runs on every construction, so each new instance repeats these two ABLControl calls and
        // resets management type and log level.
        setDeviceManagementType(ABLDeviceManagementType.ABLDeviceManagementNormal);
        setLogLevel(0);
    }

    public synchronized void addManagementServer(String server, long port) {
        ABLControl.addManagementServer(server, port);
    }

    public synchronized boolean changePassword(String currentPass, ABLSettingsPasswordType opMode, String newPass) {
        // The enum goes over as its value field, not its ordinal.
        return ABLControl.changePassword(currentPass, opMode.value, newPass);
    }

    public synchronized NoContactError checkForNoContactWipeOrLock() {
        ABLControl.WipeOrLockCheckResult rc;
        rc = ABLControl.checkForNoContactWipeOrLock();
        // The returned code is used as an ordinal, so NoContactError's constants must stay in the
        // order of those codes; a code outside the range throws ArrayIndexOutOfBoundsException.
        return NoContactError.values()[rc.getErrorCode()];
    }

    public synchronized void checkForWipe(long timeThreshold) {
        ABLControl.checkForWipe(timeThreshold);
    }

    public synchronized void contactManagementServer(long period) {
        ABLControl.contactManagementServer(period);
    }

    public synchronized void continueProcessingProfile(long expiration) {
        ABLControl.continueProcessingProfile(expiration);
    }

    public synchronized boolean disableAppPassword() {
        return ABLControl.disableAppPassword();
    }

    public synchronized void endControl() {
        ABLControl.endControl();
    }

    public synchronized void enroll(String server, String deviceId, String templateId, String organizationId, int linkMethod, long linkModeParameter) {
        ABLControl.enroll(server, deviceId, templateId, organizationId, linkMethod, linkModeParameter);
    }

    public synchronized String getBackupPasswordFromResetAndConfirmationCodes(String resetCode, String confirmationCode) {
        return ABLControl.getBackupPasswordFromResetAndConfirmationCodes(resetCode, confirmationCode);
    }

    public synchronized String getBackupPasswordResetCode() {
        return ABLControl.getBackupPasswordResetCode();
    }

    public synchronized int getManagementServerInfo() {
        return ABLControl.getManagementServerInfo();
    }

    public synchronized String getManagementServerInfoAddress() {
        return ABLControl.getManagementServerInfoAddress();
    }

    public synchronized String getManagementServerInfoServerVersion() {
        return ABLControl.getManagementServerInfoServerVersion();
    }

    public synchronized int getProfileIssues() {
        return ABLControl.getProfileIssues();
    }

    public synchronized boolean hasBackupPassword() {
        return ABLControl.hasBackupPassword();
    }

    public boolean isDemoMode() {
        // Not synchronized itself, so the address check and the enrollment check are two
        // separately locked calls; true only for one exact address string, and a null address
        // would throw NullPointerException.
        return getManagementServerInfoAddress().equals("demo-server.example:443") && ABLControl.isDeviceEnrolled();
    }

    public synchronized boolean isDeviceEnrolled() {
        return ABLControl.isDeviceEnrolled();
    }

    public synchronized boolean isInitialized() {
        return ABLControl.isInitialized();
    }

    public synchronized boolean isManaged() {
        return ABLControl.isManaged();
    }

    public synchronized boolean isSyncerStarted() {
        return ABLControl.isSyncerStarted();
    }

    public synchronized PasswordStatus isValidPassword(TextRange passwordRange) {
        ABLControl.PasswordAttemptResult result = ABLControl.isValidPassword(passwordRange.text, passwordRange.start);
        // The response code is used as a PasswordStatus ordinal, so that enum's order must match
        // the codes.
        PasswordStatus status = PasswordStatus.values()[result.responseCode];
        // end serves as an output field: after the call it holds the attempts remaining, not a
        // text position.
        passwordRange.end = result.attemptsRemaining;
        return status;
    }

    public synchronized void notifyThatAppIsMovingToBackground() {
        ABLControl.notifyThatAppIsMovingToBackground();
    }

    public synchronized void open(String path, int mode, int access, String name, int options, long cookie) {
        ABLControl.open(path, mode, access, name, options, cookie);
    }

    public synchronized void setDeviceManagementType(ABLDeviceManagementType deviceManagementType) {
        ABLControl.setDeviceManagementType(deviceManagementType.value);
    }

    public synchronized void setIgnoreServerCertificateWarningsManagementServer(boolean ignore) {
        ABLControl.setIgnoreServerCertificateWarningsManagementServer(ignore);
    }

    public synchronized void setLogLevel(int logLevel) {
        ABLControl.setLogLevel(logLevel);
    }

    public void stopSyncer() {
        // Not synchronized, so this can run while another thread is inside a synchronized method
        // of this instance.
        ABLControl.stopSyncer();
    }

    public synchronized void terminateProcessingProfile(long uId) {
        ABLControl.terminateProcessingProfile(uId);
    }

    public synchronized void unmanage(long syncOption) {
        ABLControl.unmanage(syncOption);
    }

    public synchronized boolean usesAppPassword() {
        return ABLControl.usesAppPassword();
    }

    public synchronized void wipe(long aUid) {
        ABLControl.wipe(aUid);
    }
}
