package app.coroutine.safe

import kotlinx.coroutines.channels.SendChannel

/** What Java code does with a producer: g sends an element without suspending, Z closes it. */
object r_2 {
    @JvmStatic
    fun g(scope: SendChannel<Any?>, element: Any?) {
        scope.trySend(element)
    }

    @JvmStatic
    fun Z(scope: SendChannel<Any?>, cause: Throwable?) {
        scope.close(cause)
    }
}
