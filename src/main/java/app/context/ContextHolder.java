package app.context;

import android.content.Context;

/**
 * Holds the application Context for the components and the classes they build (Hilt's
 * ApplicationContextModule and the small context holders made from it); kind tells the holders
 * apart.
 */
public class ContextHolder {
    public final int kind;
    public final Context context;

    public ContextHolder(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    /** The application's own holder (ApplicationContextModule). */
    public ContextHolder(Context context, boolean unused, byte marker) {
        this(0, context);
    }
}
