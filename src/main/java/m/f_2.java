package m;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A cascading menu popup (CascadingMenuPopup): f0 its handler, h0 its open menus (e_2). */
public class f_2 {
    public final Handler f0 = new Handler(Looper.getMainLooper());
    public final ArrayList h0 = new ArrayList();
}
