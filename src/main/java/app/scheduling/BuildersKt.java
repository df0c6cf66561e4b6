package app.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' builders under the names the code calls. A block is a Kotlin suspend
 * function, suspend () -> Unit or suspend CoroutineScope.() -> Unit.
 */
public final class BuildersKt {
    private BuildersKt() {
    }

    /** launch$default: mask bit 1 leaves the context out, bit 2 the start mode. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        Function2 body = block instanceof Function2 ? (Function2) block : (receiver, continuation) -> ((Function1) block).invoke(continuation);
        return kotlinx.coroutines.BuildersKt.launch(scope, context, start, body);
    }
}
