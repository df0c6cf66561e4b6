/*
 * Keeps at most one OnBackInvokedCallback registered on the dispatcher found from an activity's
 * content view. registerCallback builds a CallbackAdapter that forwards invocation to a
 * BackGestureListener and stores it in callback. unregisterCallback removes that same instance and
 * clears the field, so the two calls must pair up on views that resolve the same dispatcher.
 */
package app.backgesture;

import android.os.Build;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

public class BackCallbackRegistrar
{
    @Nullable
    public OnBackInvokedCallback callback;

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NonNull
    public OnBackInvokedCallback createCallback(final BackGestureListener listener)
    {
        Objects.requireNonNull(listener);
        return new CallbackAdapter(0 /* BackGestureListener::onBackInvoked */, listener);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void registerCallback(
            final BackGestureListener listener, final View activityContentView, final boolean prioritize)
    {
        // An existing callback makes registration a no-op, so repeated calls never stack
        // duplicates; unregister first to change the listener or priority.
        if (this.callback != null)
        {
            return;
        }

        final OnBackInvokedDispatcher dispatcher = activityContentView.findOnBackInvokedDispatcher();
        // With no dispatcher, callback stays null and a later call can try again.
        if (dispatcher != null)
        {
            // Overlay priority lets this callback receive back events before default-priority
            // callbacks.
            final int priority = prioritize ? /* PRIORITY_OVERLAY */ OnBackInvokedDispatcher.PRIORITY_OVERLAY : /* PRIORITY_DEFAULT */ OnBackInvokedDispatcher.PRIORITY_DEFAULT;
            this.callback = this.createCallback(listener);

            dispatcher.registerOnBackInvokedCallback(priority, this.callback);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void unregisterCallback(final View activityContentView)
    {
        final OnBackInvokedDispatcher dispatcher;

        if (this.callback != null)
        {
            if ((dispatcher = activityContentView.findOnBackInvokedDispatcher()) != null)
            {
                dispatcher.unregisterOnBackInvokedCallback(this.callback);
                // The field is cleared only after a successful unregister; if no dispatcher is
                // found, the callback is kept and still counts as registered.
                this.callback = null;
            }
        }
    }

}
