package format;

/** Ends a data-class toString (last value, closing character), for the files that import format.ArgLogger. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static String appendBoolean(StringBuilder builder, boolean value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
