package internal.serialization;

/**
 * Stands in for kotlinx.serialization's PrimitiveKind.STRING (the library is not on the class
 * path); INSTANCE is the one instance.
 */
public final class StringKind extends PrimitiveKind {
    public static final StringKind INSTANCE = new StringKind();

    private StringKind() {
    }

    @Override
    public String toString() {
        return "STRING";
    }
}
