/*
 * Gives Java code a static handle on Kotlin's single empty coroutine context object.
 */
package app.context;

import kotlin.coroutines.EmptyCoroutineContext;

/** The empty coroutine context (kotlin.coroutines.EmptyCoroutineContext). */
public final class EmptyContext {
    public static final EmptyCoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    private EmptyContext() {
    }
}
