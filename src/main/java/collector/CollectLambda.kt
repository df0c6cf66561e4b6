package collector

import j7.h_2

// Forwards each received value to the collector.
internal suspend fun collectLambda(collector: h_2, result: Any?) {
    // The value is passed on unchanged, null included.
    collector.d(result)
}
