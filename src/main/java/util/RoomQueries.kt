package util

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** kotlinx.coroutines' awaitClose under the name the code calls: suspends until the producer is closed. */
object RoomQueries {
    suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
        scope.awaitClose(block)
    }
}
