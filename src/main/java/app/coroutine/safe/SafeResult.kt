package app.coroutine.safe

/**
 * The outcome of a blocking send to a channel (kotlinx.coroutines' ChannelResult): Unit when the
 * element was sent, a SafeFailure when the channel was closed or the send failed.
 */
class SafeResult(val holder: Any) {
    val isSuccess: Boolean get() = holder !is SafeFailure

    fun exceptionOrNull(): Throwable? = (holder as? SafeFailure)?.cause
}

/** The failed outcome of a send: the channel's close cause or the send's exception. */
class SafeFailure(val cause: Throwable?)
