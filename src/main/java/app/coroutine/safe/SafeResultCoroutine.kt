package app.coroutine.safe

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.safeResult(
    flow: SafeFlow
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
