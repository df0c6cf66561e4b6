/*
 * Relays edits in the sheet hyperlink dialog to its owning fragment, behaving according to
 * sourceType. Type 0 is attached to the cell address field, and type 1 is handed to the base
 * dialog through getTextWatcher. Every change in either field makes the fragment re-evaluate its
 * Done button.
 */
package app.hyperlink;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text changed observer
 */
public final class HyperlinkTextWatcher implements TextWatcher {

    /** The type of source that triggered the text change */
    public final int sourceType;

    /** Owning sheet hyperlink fragment */
    public final HyperlinkSheetFragment owner;

    /**
     * @param fragment Hyperlink Parent View
     * @param sourceType type of text source
     */
    public HyperlinkTextWatcher(HyperlinkSheetFragment fragment, int sourceType) {
        this.sourceType = sourceType;
        this.owner = fragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Only a non-zero source acts after an edit: it passes the cell address layout and the
        // display text field to validateLength, with false.
        switch (this.sourceType) {
            case 0:
                Intrinsics.checkNotNullParameter(editable, "s");
                return;
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                HyperlinkSheetFragment fragment = this.owner;
                fragment.validateLength(fragment.sheetCellInputLayout, fragment.displayTextField, false);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.sourceType) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                return;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Both sources refresh Done on every change, so typing into or clearing either field
        // updates the button at once.
        switch (this.sourceType) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                HyperlinkSheetFragment.access$updateDoneButton(this.owner);
                return;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                HyperlinkSheetFragment.access$updateDoneButton(this.owner);
                return;
        }
    }
}
