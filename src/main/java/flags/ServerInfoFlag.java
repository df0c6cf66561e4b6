package flags;

/**
 * Bits of the core's server info word (ABLFileHandler.getServerInfoForNode): 1 marks the
 * management server (ChangeCredentialsCommand), 8 a secure server and 16 a user-defined one
 * (SaveServerInfoCommand writes 16 or 24); 2 marks a server whose password is saved.
 */
public enum ServerInfoFlag {
    kABLServerInfoIsManagementServer(1),
    kABLServerInfoUsesSavedPW(2),
    kABLServerInfoIsSecure(8),
    kABLServerInfoIsUserDefined(16);

    public final int mask;

    ServerInfoFlag(int mask) {
        this.mask = mask;
    }
}
