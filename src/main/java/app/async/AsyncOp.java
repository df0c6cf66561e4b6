package app.async;

import java.util.concurrent.Future;

/** A future whose result a coroutine awaits (ListenableFuture.await). */
public interface AsyncOp extends Future {
}
