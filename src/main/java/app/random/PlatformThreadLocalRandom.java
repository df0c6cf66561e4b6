package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Kotlin's PlatformThreadLocalRandom (kotlin.random.jdk8) as a RandomSource of this package: the
 * platform's ThreadLocalRandom of the calling thread.
 */
public final class PlatformThreadLocalRandom extends RandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
