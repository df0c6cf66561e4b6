package app.checks;

/** Argument checks of the tasks code: the message comes first, then the value. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(String message, Object value) {
        if (value == null) throw new NullPointerException(message);
    }
}
