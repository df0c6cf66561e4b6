/*
 * AlertDialog.Builder subclass that just forwards the context and theme resource id to the
 * platform builder.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;

public final class FolderNameDialogBuilder extends AlertDialog.Builder {
    public FolderNameDialogBuilder(Context context, int i) {
        super(context, i);
    }
}
