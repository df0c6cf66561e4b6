package work;

import android.os.Trace;

/**
 * WorkManager's tracer (androidx.work.Tracer of later releases): marks an operation as a system
 * trace section while it runs.
 */
public final class OperationTracer {
    public void beginSection(String label) {
        Trace.beginSection(label.length() > 127 ? label.substring(0, 127) : label);
    }

    public void endSection() {
        Trace.endSection();
    }
}
