package app.text;

/** toString helper of the value classes: appends the last field and the closing character. */
public final class TraceLog {
    private TraceLog() {
    }

    public static String appendTail(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
