package app.context;

import android.content.Context;

/**
 * Holds the application context for the component bindings (Hilt's ApplicationContextModule and
 * the resource holders built from it), tagged by the kind its builder gives.
 */
public class ContextHolder {
    public final int kind;
    public final Context context;

    public ContextHolder(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public ContextHolder(Context context, boolean unused, byte defaults) {
        this(0, context);
    }
}
