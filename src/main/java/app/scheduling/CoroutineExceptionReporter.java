package app.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Reports an exception that escaped a coroutine task (CoroutineExceptionHandlerKt). */
public final class CoroutineExceptionReporter {
    private CoroutineExceptionReporter() {
    }

    public static void handleException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
