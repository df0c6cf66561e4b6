/*
 * Abstract closeable dispatcher whose subclasses supply the Executor it runs on.
 */
package app.scheduling;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorCoroutineDispatcher extends BaseDispatcher implements Closeable, AutoCloseable {
    static {
        // Runs at class load and throws if BaseDispatcher.baseKey is null.
        Intrinsics.checkNotNullParameter(BaseDispatcher.baseKey, "baseKey");
    }

    public abstract Executor getExecutor();
}
