package app.queue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** Asks a dispatcher whether it needs to dispatch, and dispatches a worker through it. */
public final class QueueState {
    private QueueState() {
    }

    public static boolean canDispatch(CoroutineDispatcher dispatcher, TaskQueue queue) {
        return dispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE);
    }

    public static void dispatch(CoroutineDispatcher dispatcher, TaskQueue queue, Runnable worker) {
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, worker);
    }
}
