package util.handler

import android.os.Handler
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines.android's HandlerContext (internal to that library) under the name the code
 * uses: a main dispatcher that posts to [handler]; with invokeImmediately it runs in place when
 * already on the handler's thread.
 */
internal class AutoFilterResultListener(handler: Handler, invokeImmediately: Boolean) : MainCoroutineDispatcher() {
    private val dispatcher = handler.asCoroutineDispatcher().let { if (invokeImmediately) it.immediate else it }

    override val immediate: MainCoroutineDispatcher
        get() = dispatcher.immediate

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
