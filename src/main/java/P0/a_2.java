package P0;

import androidx.tracing.Trace;

/** androidx.tracing's Trace under the obfuscated name the code calls: a = isEnabled. */
public final class a_2 {
    private a_2() {
    }

    public static boolean a() {
        return Trace.isEnabled();
    }
}
