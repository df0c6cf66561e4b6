package app.common

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for Room's transaction element (TransactionElement, internal to Room): it marks a
 * coroutine that runs inside a database transaction and holds that transaction's context
 * ([transactionContext]); its companion is its key.
 */
class TransactionElement(@JvmField val transactionContext: CoroutineContext?) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<TransactionElement>
}
