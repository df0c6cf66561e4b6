package app.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * kotlinx.coroutines' CoroutineExceptionHandler under the obfuscated name: v0 is told each
 * exception that escapes a coroutine of the context it is in.
 */
public interface t_2 extends CoroutineExceptionHandler {
    void v0(Throwable throwable);

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        v0(exception);
    }
}
