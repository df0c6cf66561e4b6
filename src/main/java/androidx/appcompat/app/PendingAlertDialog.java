package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;

/**
 * AppCompat's AlertDialog as app.ui.TextBuffer builds it: alert holds what the builder set (see
 * PendingAlertController), handed to the real controller before the content is installed;
 * resolveTheme() is the dialog theme a theme id resolves to. It lies in the library's package to
 * reach the dialog's controller and theme lookup, which the library keeps package-private.
 */
public class PendingAlertDialog extends AlertDialog {
    public final PendingAlertController alert;

    public PendingAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.alert = new PendingAlertController(this);
    }

    public static int resolveTheme(int themeResId, Context context) {
        return resolveDialogTheme(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        alert.apply();
        super.onCreate(savedInstanceState);
    }
}
