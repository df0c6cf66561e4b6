package app.util;

/** toString helper of the value classes: appends the last field and the closing character. */
public final class TraceLog {
    private TraceLog() {
    }

    public static String append(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
