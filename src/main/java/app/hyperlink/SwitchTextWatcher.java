/*
 * Watches text edits in the hyperlink dialog's fields, with `type` choosing the field behaviour.
 * For type 0, each change posts a TaskRunnable of type 0 to the display-text field, which
 * recomputes whether Done is enabled. Any other type re-checks the address field's length at once.
 * The before and after callbacks only null-check their text argument.
 */
package app.hyperlink;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Watches a field of the hyperlink dialog; {@code type} selects which field's handling applies. */
public final class SwitchTextWatcher implements TextWatcher {
    /**
     * Type 0 gives the display-text behaviour. Every other value, not only 1, takes the
     * address-validation branch.
     */
    public final int type;
    /**
     * The dialog whose fields are read. It is assigned to a HyperlinkDialog variable below, so
     * HyperlinkUrlFragment must be a subtype of it.
     */
    public final HyperlinkUrlFragment fragment;

    public SwitchTextWatcher(HyperlinkUrlFragment hyperlinkUrlFragment, int type) {
        this.type = type;
        this.fragment = hyperlinkUrlFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(editable, "s");
                return;
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                return;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                HyperlinkDialog hyperlinkDialog = this.fragment;
                View view = hyperlinkDialog.displayTextField;
                // When displayTextField is null, nothing is posted and the Done button keeps its
                // current state for this edit.
                if (view != null) {
                    // Posting runs the check later from the view's queue instead of inside this
                    // callback. It is a type 0 TaskRunnable with the dialog as target.
                    view.post(new TaskRunnable(0, hyperlinkDialog));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                HyperlinkDialog hyperlinkDialog2 = this.fragment;
                // Validation runs synchronously on every character change, using the dialog's
                // address layout and field.
                hyperlinkDialog2.validateLength(hyperlinkDialog2.addressLayout, hyperlinkDialog2.addressField, true);
                return;
        }
    }
}
