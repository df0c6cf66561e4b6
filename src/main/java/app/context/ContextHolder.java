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

    /** The id of the drawable of that name in the app's package, 0 when there is none. */
    public int getDrawableResId(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
