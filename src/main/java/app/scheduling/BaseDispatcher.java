package app.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The coroutine dispatcher base of this package's event loops and executor dispatchers: kotlinx's
 * CoroutineDispatcher, with its context key.
 */
public abstract class BaseDispatcher extends CoroutineDispatcher {
    public static final CoroutineDispatcher.Key baseKey = CoroutineDispatcher.Key;
}
