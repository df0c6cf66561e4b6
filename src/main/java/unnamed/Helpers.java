package unnamed;

/** Small helpers of the Kotlin compiler's output (data-class toString). */
public final class Helpers {
    private Helpers() {
    }

    public static String appendAndBuild(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
