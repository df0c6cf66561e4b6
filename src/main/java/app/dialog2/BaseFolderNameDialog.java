/*
 * Abstract AlertDialog base that forwards its context and theme resource id unchanged.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;

public abstract class BaseFolderNameDialog extends AlertDialog {
    public BaseFolderNameDialog(Context context, int i) {
        super(context, i);
    }
}
