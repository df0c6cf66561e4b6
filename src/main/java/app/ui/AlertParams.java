package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import app.menu.MenuKeyHandler;

/**
 * AppCompat's AlertController.AlertParams (out of reach here, as AlertController is package-private
 * in the library): what a dialog builder collects before TextBuffer.create() makes the dialog,
 * under the library's field names.
 */
public class AlertParams {
    public final Context context;
    public final LayoutInflater inflater;
    public Drawable icon;
    public CharSequence title;
    public View customTitleView;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public MenuKeyHandler onKeyListener;
    public Object adapter;
    public DialogInterface.OnClickListener onClickListener;
    public View view;
    public boolean isSingleChoice;
    public int checkedItem = -1;

    public AlertParams(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
