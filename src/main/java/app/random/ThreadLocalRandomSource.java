/*
 * Returns the Random held in a RandomThreadLocal field, casting whatever get yields.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final RandomThreadLocal threadLocalRandom = new RandomThreadLocal(0);

    @Override
    public final Random getRandom() {
        Object value = threadLocalRandom.get();
        // Throws if get yields null, so callers never receive a null Random.
        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
        return (Random) value;
    }
}
