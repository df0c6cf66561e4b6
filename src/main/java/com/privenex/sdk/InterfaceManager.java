package com.privenex.sdk;

/**
 * Holds the SdkInterface the host app registered, for the office code to reach. Each registration
 * gets a new id, so that a viewer releases the manager only while its own registration stands.
 */
public final class InterfaceManager {
    private static InterfaceManager instance;
    private static long lastId;

    private SdkInterface sdkInterface = new SdkInterface();
    private long sdkInterfaceId;
    private boolean finishCalled;

    private InterfaceManager() {}

    public static synchronized InterfaceManager getInstance() {
        if (instance == null) instance = new InterfaceManager();
        return instance;
    }

    public static synchronized void releaseInstance() {
        instance = null;
    }

    public SdkInterface getSdkInterface() {
        return sdkInterface;
    }

    public void setSdkInterface(SdkInterface sdkInterface) {
        this.sdkInterface = sdkInterface != null ? sdkInterface : new SdkInterface();
        synchronized (InterfaceManager.class) {
            sdkInterfaceId = ++lastId;
        }
    }

    public long getSdkInterfaceId() {
        return sdkInterfaceId;
    }

    /** The host app serves the document's bytes (ISecureFile) instead of a file on disk. */
    public boolean isMemoryOpen() {
        return sdkInterface.mISecureFile != null;
    }

    public boolean useUserWaterMark() {
        return sdkInterface.mIUserConfig != null && sdkInterface.mIUserConfig.bUseUserWaterMark;
    }

    public void setFinishCalled(boolean finishCalled) {
        this.finishCalled = finishCalled;
    }

    public boolean isFinishCalled() {
        return finishCalled;
    }
}
