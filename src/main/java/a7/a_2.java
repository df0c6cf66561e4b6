package a7;

import app.random.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stands in for Kotlin's PlatformThreadLocalRandom: the platform's ThreadLocalRandom of the
 * calling thread.
 */
public final class a_2 extends RandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
