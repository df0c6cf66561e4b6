package collector

import kotlinx.coroutines.flow.FlowCollector

// Forwards each received value to the collector.
internal suspend fun collectLambda(collector: FlowCollector<Any?>, result: Any?) {
    // The value is passed on unchanged, null included.
    collector.emit(result)
}
