package com.elrano.mobilecho.abl.core;

/**
 * A collection of ABL JNI bindings for control operations
 */
public final class ABLControl {
    /**
     * Private constructor: this class only groups static native methods and is never instantiated.
     * The long cookie taken by many calls is passed through as an opaque value; no Java code here
     * reads it.
     */
    private ABLControl() {
    }

    /**
     * Add a new management server
     */
    public static native void addManagementServer(final String serverAddress, final long cookie);

    /**
     * Add a server for an ad hoc user
     */
    public static native void addServerForAdhocUser(final String serverAddress, final String username, final String password, final int port, final boolean isHttps, final long cookie);

    /**
     * Change the password
     */
    public static native boolean changePassword(final String oldPassword, final int authType,
                                                final String newPassword);

    /**
     * Determine whether the device should be wiped or locked
     */
    public static native WipeOrLockCheckResult checkForNoContactWipeOrLock();

    /**
     * Check to see if the server has issued a wipe command
     */
    public static native void checkForWipe(final long cookie);

    /**
     * Contact the management server
     */
    public static native void contactManagementServer(final long cookie);

    /**
     * Continue processing the profile
     */
    public static native void continueProcessingProfile(final long cookie);

    /**
     * Continue the file synchronization
     */
    public static native int continueSync();

    /**
     * Disable the application password
     */
    public static native boolean disableAppPassword();

    /**
     * Close the control operation
     */
    public static native void endControl();

    /**
     * Enroll the device
     */
    public static native void enroll(final String serverAddress, final String loginName, final String password,
                                     final String deviceName, final int mDMWorkType, final long cookie);

    /**
     * Returns the backup password recovered from a reset code and a confirmation code
     */
    public static native String getBackupPasswordFromResetAndConfirmationCodes(String resetCode, String confirmationCode);

    /**
     * Returns the reset code used for the backup password
     */
    public static native String getBackupPasswordResetCode();

    /**
     * Returns true if server certificate warnings are ignored for the management server
     */
    public static native boolean getIgnoreServerCertificateWarningsManagementServer();

    /**
     * Returns an int; the address, version and username of the management server come from the
     * three separate String getters that follow.
     */
    public static native int getManagementServerInfo();

    public static native String getManagementServerInfoAddress();

    public static native String getManagementServerInfoServerVersion();

    public static native String getManagementServerInfoUsername();

    public static native int getProfileIssues();

    public static native boolean hasBackupPassword();

    /**
     * Check to see if the device is enrolled
     */
    public static native boolean isDeviceEnrolled();

    /**
     * Check to see if the ABL has been initialized
     */
  public static native boolean isInitialized();

    /**
     * Check to see if the device is managed
     */
    public static native boolean isManaged();

    /**
     * Return true if a sync is currently being performed
     */
    public static native boolean isPerformingSync();

    /**
     * Return true if the synchronizer has been started
     */
    public static native boolean isSyncerStarted();

    /**
     * Return true if an app password is in use
     */
    public static native boolean usesAppPassword();

    /**
     * Determine if the password is valid
     */
    public static native PasswordAttemptResult isValidPassword(final String password, final int authType);

    /**
     * Keep both the device version and the server version in a sync conflict
     */
    public static native int keepBothVersionsFromSyncConflict(final String dontKeepMatching);

    /**
     * Keep the device version in a sync conflict
     */
    public static native int keepDeviceVersionFromSyncConflict();

    /**
     * Keep the server version in a sync conflict
     */
    public static native int keepServerVersionFromSyncConflict();

    /**
     * Notify ABL that the app is moving into the background
     */
    public static native void notifyThatAppIsMovingToBackground();

    /**
     * Initiates a control operation
     */
    public static native void open(final String cacheDirectory, final int connectionLeases, final int cacheSizeMB,
                                   final String appPassword,final int allowTreeJoin, final long cookie);

    /**
     * Pause the synchronizer
     */
    public static native int pauseSyncer();

    /**
     * Add a single file to the download queue
     */
    public static native int queueSingleFileDownload(long nodeId, String address);

    /**
     * Queue a synchronization
     */
    public static native int queueSync(final long cookie);

    /**
     * Reset the cache
     */
    public static native void resetCache();

    /**
     * Resume the synchronizer paused by pauseSyncer
     */
    public static native int resumeSyncer();

    /**
     * Set the log level
     */
    public static native void setLogLevel(final int level);

    /**
     * Set whether server certificate warnings are ignored for the management server
     */
    public static native void setIgnoreServerCertificateWarningsManagementServer(final boolean isIgnore);

    /**
     * Set the device management type
     */
    public static native void setDeviceManagementType(final int type);

    /**
     * Skip the current sync download
     */
    public static native int skipSyncDownloading();

    /**
     * Start the synchronizer
     */
    public static native int startSyncer(final long cookie);

    /**
     * Stop the synchronizer
     */
    public static native int stopSyncer();

    /**
     * Terminate processing the profile
     */
    public static native void terminateProcessingProfile(final long cookie);

    /**
     * Unmanage the device
     */
    public static native void unmanage(final long cookie);

    /**
     * Validate the management server address
     */
    public static native void validateManagementServerAddress(final String address, final long cookie);

    /**
     * Wipe the device
     */
    public static native void wipe(final long cookie);

    /**
     * Result of isValidPassword. The fields have no getters and package-private access, so only
     * code in this package can read the response code and remaining attempts.
     */
    public static class PasswordAttemptResult {
        /**
         * Values are stored as given, with no range check on attemptsRemaining.
         */
        public PasswordAttemptResult(final int responseCode, final int attemptsRemaining)
        {
            this.responseCode = responseCode;
            this.attemptsRemaining = attemptsRemaining;
        }

        final int responseCode;
        final int attemptsRemaining;
    }

    /**
     * Immutable result of checkForNoContactWipeOrLock: an error code paired with a number of days
     * left.
     */
    public static class WipeOrLockCheckResult {
        private final int errorCode;

        public int getDaysLeft() {
            return daysLeft;
        }

        public int getErrorCode() {
            return errorCode;
        }

        private final int daysLeft;

        /**
         * Neither value is validated, so a negative daysLeft is kept as is.
         */
        public WipeOrLockCheckResult(final int errorCode, final int daysLeft) {
            this.errorCode = errorCode;
            this.daysLeft = daysLeft;
        }
    }

}
