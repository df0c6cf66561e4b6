package app.common;

/**
 * DataClassHelpers.endToString under the name FabButtonData's toString calls (it appends the last
 * field and the closing character and returns the text).
 */
public final class TraceLog {
    private TraceLog() {
    }

    public static String appendBooleanAndClose(StringBuilder sb, boolean value, char close) {
        return DataClassHelpers.endToString(sb, value, close);
    }
}
