/*
 * Builds the product info dialog. It inflates the dialog layout, sets the positive button's label
 * and the message text depending on whether beta access is installed, attaches click listeners to
 * the button and the options layout, and places the view in a dialog with the rounded dialog
 * theme. The three view fields are resolved lazily through ViewLookup.
 */
package app.enrollment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elrano.mobilecho.R;

import app.common.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.selection.SelectionClickListener;
import app.ui.AlertParams;
import app.ui.TextBuffer;

/**
 * Displays product info dialog. It contains info about product and buttons.
 */
public final class ProductInfoDialogFragment extends DialogFragment {
    /**
     * Each Lazy runs its ViewLookup on the first getValue and caches the result; index 0, 1 and 2
     * select the button, the options layout and the message view.
     */
    public final Lazy positiveButton = LazyKt.lazy(new ViewLookup(this, 0));
    public final Lazy optionsLayout = LazyKt.lazy(new ViewLookup(this, 1));
    public final Lazy messageView = LazyKt.lazy(new ViewLookup(this, 2));

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_product_info, null, false);
        // Throws NullPointerException if inflation returned null, before any lazy view is read.
        Intrinsics.checkNotNull(view);

        // Both links are built from string resources with the same package argument and are passed
        // to the button's click listener.
        Uri appStoreUri = Uri.parse(getResources().getString(R.string.appstore_url, "com.example.app"));
        Uri notesUri = Uri.parse(getResources().getString(R.string.notes_url, "com.example.app"));

        // The label depends on AppUtils.isBetaAccessInstalled(): R.string.open when it returns
        // true, R.string.install otherwise.
        Object button = positiveButton.getValue();
        Intrinsics.checkNotNullExpressionValue(button, "getValue(...)");
        ((Button) button).setText(AppUtils.isBetaAccessInstalled() ? view.getResources().getString(R.string.open) : view.getResources().getString(R.string.install));

        Object button2 = positiveButton.getValue();
        Intrinsics.checkNotNullExpressionValue(button2, "getValue(...)");
        ((Button) button2).setOnClickListener(new SelectionClickListener(this, appStoreUri, notesUri, 2));

        Object layout = optionsLayout.getValue();
        Intrinsics.checkNotNullExpressionValue(layout, "getValue(...)");
        ((LinearLayout) layout).setOnClickListener(new com.privenex.ribbon.control.dropdown.DropdownClickListener(11, this));

        // Same beta-access test as the button label: one extra-info string when beta access is
        // installed, the other otherwise.
        Object message = messageView.getValue();
        Intrinsics.checkNotNullExpressionValue(message, "getValue(...)");
        ((TextView) message).setText(AppUtils.isBetaAccessInstalled() ? view.getResources().getString(R.string.obtain_beta_access_additional_info) : view.getResources().getString(R.string.obtain_access_additional_info));

        // Uses the rounded dialog theme with the host activity; requireActivity throws
        // IllegalStateException if the fragment is not attached.
        TextBuffer builder = new TextBuffer(R.style.AppTheme_Dialog_RoundedDialog, requireActivity());
        ((AlertParams) builder.v).view = view;
        return builder.create();
    }
}
