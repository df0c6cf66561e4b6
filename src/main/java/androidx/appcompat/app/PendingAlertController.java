package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * AppCompat's AlertController as app.ui.TextBuffer fills it: the dialog's title, icon, message,
 * buttons, list and view, held until the dialog is created and then handed to its real controller
 * (see PendingAlertDialog), under the controller's field names. The list layouts are read from the
 * theme through the real controller, and titleView, iconView and messageView stay empty until
 * shown. It lies in the library's package because AlertController is package-private there.
 */
public final class PendingAlertController {
    public final PendingAlertDialog dialog;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public CharSequence message;
    public TextView messageView;
    public final int listLayout;
    public final int singleChoiceItemLayout;
    public final int listItemLayout;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public View view;
    public boolean viewSpacingSpecified;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public PendingAlertController(PendingAlertDialog dialog) {
        this.dialog = dialog;
        AlertController controller = dialog.mAlert;
        this.listLayout = controller.mListLayout;
        this.singleChoiceItemLayout = controller.mSingleChoiceItemLayout;
        this.listItemLayout = controller.mListItemLayout;
    }

    /** -1 positive, -2 negative, -3 neutral. */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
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
        if (customTitleView != null) {
            controller.setCustomTitle(customTitleView);
        } else {
            if (title != null) controller.setTitle(title);
            if (icon != null) controller.setIcon(icon);
        }
        if (message != null) controller.setMessage(message);
        if (positiveText != null) controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener, null, null);
        if (negativeText != null) controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener, null, null);
        if (neutralText != null) controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener, null, null);
        if (adapter != null) controller.mAdapter = adapter;
        controller.mCheckedItem = checkedItem;
        if (listView != null) controller.mListView = listView;
        if (view != null) controller.setView(view);
    }
}
