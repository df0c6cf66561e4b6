/*
 * Wraps another coroutine dispatcher and forwards both of its decisions to it, so a subclass only
 * has to pick the target, as IoDispatcher does with Dispatchers.IO.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher that hands its work to one of kotlinx.coroutines' dispatchers. */
public class DispatchContext extends CoroutineDispatcher {
    public final CoroutineDispatcher target;

    public DispatchContext(CoroutineDispatcher target) {
        this.target = target;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        target.dispatch(context, block);
    }

    /**
     * Asking the target keeps its own rule on when a block may run in place.
     */
    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return target.isDispatchNeeded(context);
    }
}
