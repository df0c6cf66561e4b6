package app.backgesture;

import android.os.Build;
import android.view.View;
import android.window.OnBackInvokedCallback;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Registrar of the animated back callback (API 34): the callback it creates passes progress to the
 * listener; active is the registered callback, null while none is.
 */
@RequiresApi(34)
public class BackGestureTracker extends BackCallbackRegistrar {
    public OnBackInvokedCallback active;

    @NonNull
    @Override
    public OnBackInvokedCallback createCallback(BackGestureListener listener) {
        return new BackAnimationAdapter(this, listener);
    }

    @Override
    public void registerCallback(BackGestureListener listener, View activityContentView, boolean prioritize) {
        super.registerCallback(listener, activityContentView, prioritize);
        this.active = this.callback;
    }

    @Override
    public void unregisterCallback(View activityContentView) {
        super.unregisterCallback(activityContentView);
        this.active = this.callback;
    }
}
