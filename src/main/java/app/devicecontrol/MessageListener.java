/*
 * Callback that receives a single message string.
 */
package app.devicecontrol;

public interface MessageListener {

    void onMessageReceived(String message);

}
