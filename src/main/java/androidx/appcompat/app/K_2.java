package androidx.appcompat.app;

import android.view.Menu;

/**
 * AppCompat's toolbar action bar under the obfuscated name the code uses: b its window callback,
 * x() its options menu, which a posted task rebuilds.
 */
public abstract class K_2 {
    public x_2 b;

    public abstract Menu x();
}
