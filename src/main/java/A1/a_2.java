package A1;

import android.content.Context;

/** Hilt's ApplicationContextModule under the obfuscated name the code builds: app.context.ContextHolder. */
public final class a_2 extends app.context.ContextHolder {
    public a_2(Context context, boolean unused, byte defaults) {
        super(context, unused, defaults);
    }
}
