/*
 * Three share modes: none, link sharing, or sending to a device.
 */
package unnamed;

public enum ShareType {
    NONE,
    LINK_SHARE,
    SEND_TO_DEVICE
}
