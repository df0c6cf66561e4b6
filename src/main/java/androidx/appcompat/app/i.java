package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * AppCompat's AlertController under the obfuscated name app.ui.TextBuffer fills: the dialog's
 * title, icon, message, buttons, list and view, handed to the dialog's real controller when the
 * dialog is created (see j_2). w custom title, d title, s icon, e message, x adapter, y checked
 * item, f list view, g view; A, B, C the list layouts (list, single choice item, item) of the theme;
 * u, t, v the title, icon and message views once shown.
 */
public final class i {
    public final j_2 dialog;
    public View w;
    public CharSequence d;
    public TextView u;
    public Drawable s;
    public ImageView t;
    public CharSequence e;
    public TextView v;
    public final int A;
    public final int B;
    public final int C;
    public ListAdapter x;
    public int y = -1;
    public ListView f;
    public View g;
    public boolean h_3;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public i(j_2 dialog) {
        this.dialog = dialog;
        AlertController controller = dialog.mAlert;
        this.A = controller.mListLayout;
        this.B = controller.mSingleChoiceItemLayout;
        this.C = controller.mListItemLayout;
    }

    /** setButton: -1 positive, -2 negative, -3 neutral. */
    public void c(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveListener = listener;
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeListener = listener;
                return;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralListener = listener;
                return;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * AlertController's own button click (its button handler): the clicked button's message is sent
     * (positive, then negative, then neutral; a button without one sends nothing), then the
     * controller's handler dismisses the dialog.
     */
    public static void onButtonClick(Object alertController, View view) {
        AlertController controller = (AlertController) alertController;
        android.os.Message message = null;
        if (view == controller.mButtonPositive && controller.mButtonPositiveMessage != null) {
            message = android.os.Message.obtain(controller.mButtonPositiveMessage);
        } else if (view == controller.mButtonNegative && controller.mButtonNegativeMessage != null) {
            message = android.os.Message.obtain(controller.mButtonNegativeMessage);
        } else if (view == controller.mButtonNeutral && controller.mButtonNeutralMessage != null) {
            message = android.os.Message.obtain(controller.mButtonNeutralMessage);
        }
        if (message != null) {
            message.sendToTarget();
        }
        controller.mHandler.obtainMessage(1, controller.mDialog).sendToTarget();
    }

    /** Hands everything set here to the dialog's real controller. */
    void apply() {
        AlertController controller = dialog.mAlert;
        if (w != null) {
            controller.setCustomTitle(w);
        } else {
            if (d != null) controller.setTitle(d);
            if (s != null) controller.setIcon(s);
        }
        if (e != null) controller.setMessage(e);
        if (positiveText != null) controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener, null, null);
        if (negativeText != null) controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener, null, null);
        if (neutralText != null) controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener, null, null);
        if (x != null) controller.mAdapter = x;
        controller.mCheckedItem = y;
        if (f != null) controller.mListView = f;
        if (g != null) controller.setView(g);
    }
}
