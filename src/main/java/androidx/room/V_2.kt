package androidx.room

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Room's transaction element under the name the app's Room code uses: it marks a coroutine that
 * runs inside a database transaction and holds that transaction's context ([a0]); [b0] is its key.
 */
class V_2(@JvmField val a0: CoroutineContext?) : AbstractCoroutineContextElement(b0) {
    companion object {
        @JvmField
        val b0 = object : CoroutineContext.Key<V_2> {}
    }
}
