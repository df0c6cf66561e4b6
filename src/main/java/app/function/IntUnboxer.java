package app.function;

import java.util.function.ToIntFunction;

/** Unboxes an Integer ({ i: Int -> i }), for mapToInt over a list of counts. */
public final class IntUnboxer implements ToIntFunction<Integer> {
    public final int kind;

    public IntUnboxer(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Integer value) {
        return value;
    }
}
