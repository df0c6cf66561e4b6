/*
 * Shows a panel row with a label and a text value, and lets the user change the value in a dialog.
 * A click builds a fresh single-line field with the stored filters and select-all setting,
 * prefilled with the current value, and shows it in a dialog with OK and Cancel.
 * onDialogButtonClick copies the typed text through setEditingText, which updates the row, then
 * closes the dialog; callers read the result with getEditingText.
 */
package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/**
 * A panel row with a label and a short value. A click opens a dialog with a text field (with the
 * filters set here); OK takes the typed text as the value.
 */
public class RibbonEditText extends RibbonControl {
    /**
     * -1 shows the dialog without a title.
     */
    private int mAlertDialogTitle = -1;
    private InputFilter[] mFilters = null;
    private boolean mSelectAllOnFocus = false;
    /**
     * Never null; setEditingText turns null into an empty string.
     */
    private String mEditingText = "";
    /**
     * The field of the dialog that is open now; cleared when either dialog button is pressed.
     */
    private AppCompatEditText mDialogEditText;

    public RibbonEditText() {
    }

    public RibbonEditText(RibbonControlStyle style) {
        super(style);
    }

    public static RibbonEditText createInstance(RibbonControlStyle style) {
        return new RibbonEditText(style);
    }

    /** Opens the dialog to type the value in. */
    public static void handleClick(RibbonEditText control, View view) {
        // mContext is set in createRibbonControl, which is also where this click is attached.
        Context context = control.mContext;
        AppCompatEditText editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        if (control.mFilters != null) editText.setFilters(control.mFilters);
        editText.setSelectAllOnFocus(control.mSelectAllOnFocus);
        editText.setText(control.mEditingText);
        // Kept so the button handler can read the typed text.
        control.mDialogEditText = editText;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (control.mAlertDialogTitle != -1) builder.setTitle(control.mAlertDialogTitle);
        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onDialogButtonClick(control, dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> onDialogButtonClick(control, dialog, which));
        builder.show();
        // Focus is requested after show so the field takes input and, when enabled, selects all
        // its text.
        editText.requestFocus();
    }

    /** The dialog button handler that holds no control (DialogButtonClickListener 12): it closes the dialog. */
    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** OK takes the typed text; either button closes the dialog. */
    public static void onDialogButtonClick(RibbonEditText control, DialogInterface dialog, int which) {
        // Only OK keeps the text: with a value of 12, typing 14 and pressing OK shows 14, while
        // Cancel leaves 12.
        if (which == DialogInterface.BUTTON_POSITIVE && control.mDialogEditText != null) {
            control.setEditingText(String.valueOf(control.mDialogEditText.getText()));
        }
        control.mDialogEditText = null;
        dialog.dismiss();
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        super.createRibbonControl(context, rootLayoutView, listener);
        mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_edit_text, rootLayoutView, false);
        AppCompatTextView label = mRibbonControlView.findViewById(R.id.ribbonPanelEditTextLabel);
        // A label resource takes precedence over mText; the value shows whatever was set before
        // creation.
        if (mTextResourceId != -1) label.setText(mTextResourceId);
        else label.setText(mText);
        ((AppCompatTextView) mRibbonControlView.findViewById(R.id.ribbonPanelEditTextValue)).setText(mEditingText);
        mRibbonControlView.setOnClickListener(view -> handleClick(this, view));
        return mRibbonControlView;
    }

    public final void setAlertDialogTitle(int titleResourceId) {
        mAlertDialogTitle = titleResourceId;
    }

    public final void setFilters(InputFilter[] filters) {
        mFilters = filters;
    }

    public final void setSelectAllOnFocus(boolean selectAllOnFocus) {
        mSelectAllOnFocus = selectAllOnFocus;
    }

    public final String getEditingText() {
        return mEditingText;
    }

    public final void setEditingText(String text) {
        // Updates the row at once when it exists; before creation, the value waits for
        // createRibbonControl.
        mEditingText = text != null ? text : "";
        if (mRibbonControlView != null) {
            ((AppCompatTextView) mRibbonControlView.findViewById(R.id.ribbonPanelEditTextValue)).setText(mEditingText);
        }
    }

    @Override
    public void onLocaleChanged() {
        // Only a resource label can change with the locale; the value text is left as it is.
        if (mRibbonControlView == null || mTextResourceId == -1) return;
        ((AppCompatTextView) mRibbonControlView.findViewById(R.id.ribbonPanelEditTextLabel)).setText(mTextResourceId);
    }
}
