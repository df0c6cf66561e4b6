package app.coroutine.safe

import kotlinx.coroutines.channels.SendChannel

/** SendChannel.trySend for Java code, which can't call it by name (it returns a value class). */
object ProducerChannels {
    @JvmStatic
    fun trySend(scope: SendChannel<Any?>, element: Any?) {
        scope.trySend(element)
    }
}
