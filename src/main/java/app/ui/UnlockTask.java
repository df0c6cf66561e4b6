package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.camera.BaseSessionActivity;

import com.elrano.mobilecho.app.AcronisAccessApplication;

/**
 * Hands an accepted app password on: on the main thread, the app's current activity, when it
 * takes credentials (a ResponseListener, the launcher's lock screen), opens the local store with it.
 */
public final class UnlockTask {
    public void execute(String password) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BaseSessionActivity activity = AcronisAccessApplication.getInstance().currentActivity;
            if (activity instanceof ResponseListener) {
                ((ResponseListener) activity).onMessageReceived(password);
            }
        });
    }
}
