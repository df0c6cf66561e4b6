package model;

/**
 * Device management type handed to the native core (ABLControl.setDeviceManagementType).
 */
public enum ABLDeviceManagementType {
    ABLDeviceManagementNormal(0);

    public final int value;

    ABLDeviceManagementType(int value) {
        this.value = value;
    }
}
