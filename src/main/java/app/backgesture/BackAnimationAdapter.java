/*
 * Bridges the platform's predictive back-animation callbacks to a BackGestureListener, gated by a
 * shared BackGestureTracker. Started, progressed and cancelled events reach the listener only
 * while tracker.active is non-null, and each BackEvent is wrapped as BackEventData first.
 * Invocation is forwarded regardless of the tracker.
 */
package app.backgesture;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.backevent.BackEventData;

@RequiresApi(34)
public final class BackAnimationAdapter implements OnBackAnimationCallback {

    // Fields

    public final BackGestureTracker tracker;
    public final BackGestureListener listener;

    // Constructor

    public BackAnimationAdapter(BackGestureTracker tracker, BackGestureListener listener)
    {
        this.tracker = tracker;
        this.listener = listener;
    }

    // Overridden methods

    @Override
    public final void onBackCancelled()
    {

        if (this.tracker.active != null)
        {
            this.listener.onBackCancelled();
        }

    }

    @Override
    public final void onBackInvoked()
    {
        // There is no tracker.active check here, so invocation reaches the listener even when the
        // tracker holds no active gesture.
        this.listener.onBackInvoked();
    }

    @Override
    public final void onBackProgressed(@NonNull final BackEvent backEvent)
    {

        if (this.tracker.active != null)
        {
            this.listener.onBackProgressed(new BackEventData(backEvent));
        }

    }

    @Override
    public final void onBackStarted(@NonNull final BackEvent backEvent)
    {

        if (this.tracker.active != null)
        {
            this.listener.onBackStarted(new BackEventData(backEvent));
        }

    }

}
