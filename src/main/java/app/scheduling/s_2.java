package app.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** CoroutineExceptionHandler's context key (CoroutineExceptionHandler.Key) under the obfuscated name. */
public final class s_2 {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> a0 = CoroutineExceptionHandler.Key;

    private s_2() {
    }
}
