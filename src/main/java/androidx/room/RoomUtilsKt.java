package androidx.room;

/**
 * Helpers the generated components call under this name. requireProvided is Dagger's check on a
 * provided value (dagger.internal.Preconditions.checkNotNullFromProvides).
 */
public final class RoomUtilsKt {
    private RoomUtilsKt() {
    }

    public static <T> T requireProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
