package app.random;

public abstract class RandomHolder {
    public static final RandomSource instance;

    static {
        Integer sdkInt = R6.a_2.a;
        // A null SDK value or level 34 and above selects a7.a_2.
        instance = (sdkInt == null || sdkInt.intValue() >= 34) ? new a7.a_2() : new ThreadLocalRandomSource();
    }

    public RandomHolder() {
    }

    public RandomHolder(int i) {
    }
}
