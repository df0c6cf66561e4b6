/*
 * Callback that receives an SD card action string through isSdCardAction.
 */
package unnamed;

public interface SdCardActionListener {
    void isSdCardAction(String action);
}
