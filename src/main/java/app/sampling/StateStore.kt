package app.sampling

import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import kotlinx.coroutines.flow.Flow

/** A stored state: the source of its flow, and in ref the last value collected from it. */
class StateStore(val stateSource: Supplier<Flow<Any?>>) {
    val ref = AtomicReference<Any?>()
}
