package app.text;

/** toString helper of the value classes: appends the last field and the closing character. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static String appendAndClose(StringBuilder builder, boolean value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
