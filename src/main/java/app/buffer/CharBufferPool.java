package app.buffer;

/** The shared pool that text buffers return their char arrays to. */
public final class CharBufferPool {
    public static final androidx.datastore.preferences.protobuf.j_2 shared = new androidx.datastore.preferences.protobuf.j_2();

    private CharBufferPool() {
    }
}
