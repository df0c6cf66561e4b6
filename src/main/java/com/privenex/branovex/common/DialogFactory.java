/*
 * Creates progress dialogs through a lazily built shared factory. Each dialog the factory makes
 * asks for dimming. When shown, a dialog resizes its three standard buttons and recolors the
 * platform's content areas.
 */
package com.privenex.branovex.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.privenex.branovex.R;

public class DialogFactory {

    public static DialogFactory instance;

    public static DialogFactory getInstance() {

        // The first call creates the instance, and later calls return that same object.
        if (null == instance) instance = new DialogFactory();

        return instance;
    }

    public CommonProgressDialog createDialog(Context context, int title, int message, int customThemeId) {

        // Always passes true for dimBackground, so dialogs made here skip the undimming branch in
        // show().
        return new CommonProgressDialog(context, title, message, true, customThemeId);
    }

    public static class CommonProgressDialog extends ProgressDialog {

        public final boolean dimBackground;

        public CommonProgressDialog(Context context,
                                    int titleResource,
                                    int messageId,
                                    boolean dimBackground,
                                    int customThemeId) {
            super(context, customThemeId);
            this.dimBackground = dimBackground;
            // A resource id of 0 or less means no title or message is set.
            if (titleResource > 0) setTitle(titleResource);
            if (messageId > 0) setMessage(getContext().getResources().getString(messageId));
            if (titleResource > 0) setTitle(titleResource);
            setCancelable(true);
            // The back key can cancel the dialog, but a touch outside it cannot.
            setCanceledOnTouchOutside(false);
        }

        @Override public void show() {
            // The buttons and content views only exist after super.show() builds the dialog, so
            // the styling must come after it.
            super.show();

            // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
            // scaling it twice.
            float buttonFontSize = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_common_button_text_size);
            getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);
            getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);
            getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);

            // Platform view ids are resolved by name at runtime, and each view is null-checked
            // because a layout may not contain it.
            int id = getContext().getResources().getIdentifier("android:id/scrollView", null, null);
            View scrollView = findViewById(id);
            if (scrollView != null) scrollView.setBackgroundColor(getContext().getColor(R.color.custom_dialog_content_bg_color));

            id = getContext().getResources().getIdentifier("android:id/custom", null, null);
            View custom = findViewById(id);
            if (custom != null) custom.setBackgroundColor(getContext().getColor(R.color.custom_dialog_content_bg_color));

            // Keeps FLAG_DIM_BEHIND set but with a dim amount of 0, so nothing behind the dialog
            // visibly darkens.
            if (!dimBackground) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                layoutParams.dimAmount = 0.0f;
                getWindow().setAttributes(layoutParams);
            }
        }

    }

}
