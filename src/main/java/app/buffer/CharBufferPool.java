package app.buffer;

/** The shared pool that text buffers return their char arrays to. */
public final class CharBufferPool {
    public static final CharArrayPool shared = new CharArrayPool();

    private CharBufferPool() {
    }
}
