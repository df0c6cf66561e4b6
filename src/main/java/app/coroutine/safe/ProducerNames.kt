package app.coroutine.safe

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

/** kotlinx.coroutines' producer scope (a callbackFlow's scope) under the obfuscated name. */
typealias s_2 = ProducerScope<Any?>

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
