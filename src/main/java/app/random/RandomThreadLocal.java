package app.random;

import java.util.Random;

/**
 * One java.util.Random per thread, made on the thread's first get().
 */
public final class RandomThreadLocal extends ThreadLocal<Random> {
    public final int kind;

    public RandomThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
