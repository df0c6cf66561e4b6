package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * AppCompat's AlertController.AlertParams under the obfuscated name the code fills: what a dialog
 * builder collects before app.ui.TextBuffer.create() makes the dialog. a context, b inflater,
 * c icon, d title, e custom title view, f message, g/h positive button text and listener,
 * i/j negative button text and listener, k key listener, l list adapter, m list click listener,
 * n content view, o single choice, p checked item.
 */
public class g_2 {
    public final Context a;
    public final LayoutInflater b;
    public Drawable c;
    public CharSequence d;
    public View e;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public app.menu.MenuKeyHandler k;
    public Object l;
    public DialogInterface.OnClickListener m;
    public View n;
    public boolean o;
    public int p = -1;

    public g_2(Context context) {
        this.a = context;
        this.b = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
