/*
 * Adapts one OnBackInvokedCallback to several kinds of receiver, chosen by an int code fixed at
 * construction.
 */
package app.backgesture;

import android.window.OnBackInvokedCallback;

import app.backhandling.BackHandler;

public final class CallbackAdapter implements OnBackInvokedCallback {

    // Selects which kind of object the dependency is and how it is notified
    public final int type;
    public final Object dependency;

    public CallbackAdapter(int type, Object dependency) {
        this.type = type;
        this.dependency = dependency;
    }

    public final void onBackInvoked() {

        final Object callback = this.dependency;

        // Code 0 calls a BackGestureListener, 1 an AppCompatDelegateBackHandler, 2 a Runnable, and
        // any other value a BackHandler; a dependency that does not match its code throws
        // ClassCastException.
        switch (this.type) {
            case 0 -> ((BackGestureListener) callback).onBackInvoked();
            case 2 -> ((Runnable) callback).run();
            case 1 -> ((AppCompatDelegateBackHandler) callback).onBackPressed();
            default -> ((BackHandler) callback).handleBack();
        }

    }

}
