package app.random;

public abstract class RandomHolder {
    public static final RandomSource instance;

    static {
        Integer sdkInt = ReflectSdkVersion.sdkVersion;
        // A null SDK value or level 34 and above selects PlatformThreadLocalRandom.
        instance = (sdkInt == null || sdkInt.intValue() >= 34) ? new PlatformThreadLocalRandom() : new ThreadLocalRandomSource();
    }

    public RandomHolder() {
    }

    public RandomHolder(int i) {
    }
}
