package app.random;

import W6.j_2;

import java.util.Random;

/**
 * Hands out the value held by threadLocalRandom as this source's Random.
 */
public final class ThreadLocalRandomSource extends RandomSource {
    public final RandomThreadLocal threadLocalRandom = new RandomThreadLocal(0);

    @Override
    public final Random getRandom() {
        Object value = threadLocalRandom.get();
        j_2.e("get(...)", value);
        return (Random) value;
    }
}
