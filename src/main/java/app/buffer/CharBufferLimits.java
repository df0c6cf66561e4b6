package app.buffer;

/**
 * How many chars the shared pool keeps at most: the system property
 * "kotlinx.serialization.json.pool.size", else 2 M chars.
 */
public final class CharBufferLimits {
    public static final int maxPooledChars = read();

    private CharBufferLimits() {
    }

    private static int read() {
        try {
            String value = System.getProperty("kotlinx.serialization.json.pool.size");
            if (value != null) return Integer.parseInt(value);
        } catch (RuntimeException ignored) {
        }
        return 2 * 1024 * 1024;
    }
}
