package app.sampling

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/** Keeps the last value of a collected state flow in ref. */
class LastValueCollector(val ref: AtomicReference<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ref.set(value)
    }
}
