package app.coroutine.safe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel as SafeFlow

suspend fun CoroutineScope.safeResult(
    flow: SafeFlow<Unit>
): SafeResult {
    // Any exception from send becomes a SafeFailure; success yields Unit.
    val result = runCatching {
        flow.send(Unit)
    }
    var value: Any = Unit
    if (result.isFailure) {
        value = SafeFailure(result.exceptionOrNull())
    }
    return SafeResult(value)
}
