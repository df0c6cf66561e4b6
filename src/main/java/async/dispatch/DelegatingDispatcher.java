/*
 * Singleton Dispatcher that forwards each call unchanged to AppDispatcher.INSTANCE.
 */
package async.dispatch;

import kotlin.jvm.functions.Function0;

public final class DelegatingDispatcher implements Dispatcher {
    public static final DelegatingDispatcher INSTANCE;
    public static final AppDispatcher delegate;

    @Override
    public final void postToMain(Function0 action) {
        delegate.postToMain(action);
    }

    @Override
    public final void postToBackground(Function0 action) {
        delegate.postToBackground(action);
    }

    static {
        DelegatingDispatcher delegatingDispatcher = new DelegatingDispatcher();
        INSTANCE = delegatingDispatcher;

        // Reading AppDispatcher.INSTANCE here forces AppDispatcher's static setup, so its thread
        // pool exists before delegate is first used.
        AppDispatcher appDispatcher = AppDispatcher.INSTANCE;
        delegate = appDispatcher;
    }
}
