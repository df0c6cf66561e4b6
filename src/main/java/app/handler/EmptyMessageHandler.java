package app.handler;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the given looper that only runs posted tasks and keeps timed messages. */
public class EmptyMessageHandler extends Handler {
    public EmptyMessageHandler(Looper looper) {
        super(looper);
    }
}
