/*
 * Sends one Unit into the channel and wraps the outcome: Unit on success, or a SafeFailure holding
 * the thrown exception.
 */
package app.coroutine.safe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

suspend fun CoroutineScope.safeResult(
    channel: SendChannel<Unit>
): SafeResult {
    val result = runCatching {
        channel.send(Unit)
    }
    var value: Any = Unit
    if (result.isFailure) {
        value = SafeFailure(result.exceptionOrNull())
    }
    return SafeResult(value)
}
