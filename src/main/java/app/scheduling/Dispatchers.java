package app.scheduling;

import dispatch.DispatchContext;

/** kotlinx.coroutines' Dispatchers under the name the code reads: the default dispatcher. */
public final class Dispatchers {
    public static final DispatchContext defaultContext = new DispatchContext(kotlinx.coroutines.Dispatchers.getDefault());

    private Dispatchers() {
    }
}
