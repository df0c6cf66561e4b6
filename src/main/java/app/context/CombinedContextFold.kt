package app.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The folds of CombinedContext: kind 0 joins the elements' texts for toString, kind 1 adds an
 * element to a context, replacing the element of the same key and keeping the continuation
 * interceptor last (as CoroutineContext.plus does).
 */
class CombinedContextFold(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        if (kind == 0) {
            val text = acc as String
            return if (text.isEmpty()) element.toString() else "$text, $element"
        }
        val removed = (acc as CoroutineContext).minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element
        val interceptor = removed[ContinuationInterceptor] ?: return CombinedContext(element, removed)
        val left = removed.minusKey(ContinuationInterceptor)
        return if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
        else CombinedContext(interceptor, CombinedContext(element, left))
    }
}
