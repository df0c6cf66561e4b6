/*
 * Turns Integer notifications from an Observable into ribbon updates on RibbonUpdateHelper. Value
 * 5 disables the helper and 6 enables it, each followed by update(""). Values 9 and 10 post a
 * message to the helper's handler. Any argument that is not an Integer, and any other value, is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Observable;
import java.util.Observer;

public final class RibbonCoreNotifyObserver implements Observer {
    public final RibbonUpdateHelper editor;

    public RibbonCoreNotifyObserver(RibbonUpdateHelper editor) {
        this.editor = editor;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        RibbonUpdateHelper helper = this.editor;
        if (arg instanceof Integer) {
            int value = (Integer)arg;
            if(value != 5) {
                if(value == 6) {
                    // The flag is set before update runs, so the update already sees the new
                    // state.
                    helper.enabled = true;
                    helper.update("");
                } else {
                    Handler handler = helper.handler;
                    Message message;
                    if (value == 9) {
                        // A new Message is built for each send, since a Message cannot be queued
                        // twice.
                        message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else if (value == 10) {
                        message = new Message();
                        message.what = 1;
                        // Value 10 sends what 1 with this string as its payload, while value 9
                        // sends what 2 with no payload.
                        message.obj = "modalHeaderFooter";
                        handler.sendMessage(message);
                    }
                }
            } else {
                helper.enabled = false;
                helper.update("");
            }
        }
    }

}
