/*
 * Singleton Dispatcher that runs actions either on the main thread after a delay or on a shared
 * pool sized to the processor count.
 */
package async.dispatch;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppDispatcher implements Dispatcher {
    public static final AppDispatcher INSTANCE;
    public static final ExecutorService executor;

    @Override
    public final void postToMain(Function0 action) {
        // A new Handler bound to the main looper is made on each call, and postDelayed runs the
        // action there 100 ms later rather than at once.
        var handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ActionRunnable(1, action), 100);
    }

    @Override
    public final void postToBackground(Function0 action) {
        var actionRunnable = new ActionRunnable(0, action);
        executor.execute(actionRunnable);
    }

    static {
        AppDispatcher appDispatcher = new AppDispatcher();
        INSTANCE = appDispatcher;

        // Initialize the ExecutorService
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 8 processors, at most 8 background actions run at once, and more wait in the pool's
        // queue.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(availableProcessors);
        Intrinsics.checkNotNullExpressionValue(fixedThreadPool, "newFixedThreadPool(...)");
        executor = fixedThreadPool;
    }
}
