package app.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' builders (BuildersKt) under the obfuscated name the code calls: n() is
 * launch, r() is runBlocking. A block is a Kotlin suspend function, suspend () -> Unit or
 * suspend CoroutineScope.() -> Unit.
 */
public final class x_2 {
    private x_2() {
    }

    /** launch$default */
    public static Job n(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return BuildersKt.launch(scope, context, start, block, mask);
    }

    /** runBlocking$default: runs the block on this thread until it ends, and returns its result. */
    public static Object r(Object block) {
        Function2 body = block instanceof Function2 ? (Function2) block : (receiver, continuation) -> ((Function1) block).invoke(continuation);
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }
}
