/*
 * Back-press callback with a mode fixed by its constructor: mode 0 runs a stored Function0 and
 * logs the class name, and mode 1 pops the NavigationController's back stack at its top
 * destination. The function form is created enabled and the controller form disabled, so the
 * controller form reacts only once setEnabled(true) is called on it.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;

import navigation.BackStackEntry;
import navigation.Destination;
import navigation.NavigationController;

public final class OnBackCallback extends OnBackPressedCallback {

    public final int mode;
    public final Object target;

    public OnBackCallback(kotlin.jvm.functions.Function0 onBackAction) {
        super(true);
        mode = 0;
        target = onBackAction;
    }

    public OnBackCallback(NavigationController navController) {
        super(false);
        mode = 1;
        target = navController;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (mode) {
            case 0: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                Log.i("ONBACK", OnBackCallback.class.getSimpleName());
                break;
            }
            default: {
                final NavigationController navController = ((NavigationController) target);
                // An empty back stack makes the back press a no-op.
                if (!navController.backStack.isEmpty()) {
                    Destination dest = null;
                    BackStackEntry entry = (BackStackEntry) navController.backStack.lastOrNull();
                    if (entry != null) {
                        dest = entry.destination;
                    }
                    // Throws if the top entry is null, so a non-empty stack must hold a real entry
                    // on top.
                    Intrinsics.checkNotNull(dest);
                    // notifyBackStackChanged runs only when popBackStack reports true.
                    if (navController.popBackStack(dest.id, true, false)) {
                        navController.notifyBackStackChanged();
                    }
                }
            }
        }
    }
}
