package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;

/**
 * AppCompat's AlertDialog under the obfuscated name the code builds: g0 holds what the builder set
 * (see i), handed to the real controller before the content is installed; e() is the dialog theme
 * a theme id resolves to.
 */
public class j_2 extends AlertDialog {
    public final i g0;

    public j_2(Context context, int themeResId) {
        super(context, themeResId);
        this.g0 = new i(this);
    }

    public static int e(int themeResId, Context context) {
        return resolveDialogTheme(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        g0.apply();
        super.onCreate(savedInstanceState);
    }
}
