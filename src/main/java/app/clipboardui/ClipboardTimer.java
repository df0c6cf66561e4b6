package app.clipboardui;

import android.os.Handler;
import android.os.Looper;

/**
 * The clipboard bar's timer: the main-thread handler its delayed hide is posted to, so that a
 * new state can cancel a pending hide.
 */
public final class ClipboardTimer {
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ClipboardTimer(int kind) {
        this.kind = kind;
    }
}
