package helpers;

/** Helpers of the value classes: hash folding (multiplier 31), toString tails, messages. */
public final class TraceLog {
    private TraceLog() {
    }

    /** Folds a long into hash and multiplies: (hash + Long.hashCode(value)) * multiplier. */
    public static int combineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Folds a boolean into hash and multiplies: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
