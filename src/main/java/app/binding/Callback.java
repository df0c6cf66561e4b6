/*
 * Base for a UI callback bound to an owner; constructing it with a non-null owner adds it to that
 * owner's registry list, and CallbackRegistry.toggleListener removes it after delivery.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public abstract class Callback implements ProgressCallback {
    private static final String TAG = "Callbacks/" + Callback.class.getSimpleName();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CallbackOwner owner;

    public Callback(CallbackOwner owner) {
        // The owner may be null; the registry then skips onAttach, onUpdate and deliver for this
        // callback.
        this.owner = owner;
        if (owner != null) {
            ArrayList<Callback> storage = owner.getCallbacks().callbacks;
            // contains uses equals, so an equal callback already in the list keeps this one out.
            if (!storage.contains(this)) {
                storage.add(this);
            }
        }
    }

    @Override
    public void onUpdate(CallbackOwner owner, Object payload) { }

    public abstract void onAttach(CallbackOwner owner);

    public abstract void deliver(CallbackOwner owner, Object payload);
}
