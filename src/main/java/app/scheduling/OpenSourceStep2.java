package app.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher (kotlinx.coroutines.CoroutineDispatcher) under the name the code uses. */
public abstract class OpenSourceStep2 extends CoroutineDispatcher {
}
