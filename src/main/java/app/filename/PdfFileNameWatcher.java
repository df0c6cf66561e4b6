/*
 * Watches edits to a save dialog's name field and turns the current text into an enabled or
 * disabled Done button on the owner. The mode given at construction picks the branch in each
 * callback. In mode 0 the text is trimmed, and the owner, cast to PdfDataDialogFragment, is asked
 * whether that name suits its data type; the owner's attention label and Done button are then
 * toggled. In every other mode, Done is enabled only for non-blank text. beforeTextChanged and
 * afterTextChanged only null-check their argument, so every decision is made in onTextChanged.
 */
package app.filename;

import android.text.Editable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.text.StringUtils;

/**
 * Text watcher for the file name field. Mode 0 validates against a PdfDataDialogFragment owner; any
 * other mode only requires non-blank text.
 */
public final class PdfFileNameWatcher extends FileNameWatcher {
    /**
     * Chooses the branch taken by every callback, and stays fixed after construction.
     */
    public final int mode;
    /**
     * Kept here as well as in the superclass because onTextChanged reads and calls through it
     * directly, and in mode 0 casts it.
     */
    public final SaveAsDialog owner;

    /**
     * Nothing here checks mode against the owner's runtime type, so a mismatch only shows up at
     * the first onTextChanged call.
     */
    public PdfFileNameWatcher(final SaveAsDialog owner, final int mode) {
        super(owner);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Both branches run the same null check and inspect no text, so after-change events never
        // affect the Done button.
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // As in afterTextChanged, both branches only null-check; all the work waits for
        // onTextChanged.
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                // trim leading and trailing whitespace
                final String text = charSequence.toString();
                // Two-pointer trim where a character is blank if its code is at or below the space
                // character. trimStart first walks forward until startFound becomes 1, and then
                // trimEnd walks back from the last index. Example: "  a b " stops trimStart at 2
                // and trimEnd at 4, giving "a b".
                int trimEnd = text.length() - 1;
                int trimStart = 0;
                int startFound = 0;
                boolean hasText = false;
                while (trimStart <= trimEnd) {
                    int index;
                    if (startFound == 0) {
                        index = trimStart;
                    }
                    else {
                        index = trimEnd;
                    }
                    boolean isBlank;
                    if (Intrinsics.compare(text.charAt(index), 32) <= 0) {
                        isBlank = true;
                    }
                    else {
                        isBlank = false;
                    }
                    if (startFound == 0) {
                        if (!isBlank) {
                            startFound = 1;
                        }
                        else {
                            ++trimStart;
                        }
                    }
                    else {
                        if (!isBlank) {
                            hasText = true;
                            break;
                        }
                        --trimEnd;
                    }
                }
                String trimmed;
                // hasText is set only when the backward scan meets a non-blank character, so empty
                // or all-blank text yields "" here. A single visible character such as "a" still
                // sets it, because the loop runs again with both pointers at 0.
                if (hasText) {
                    trimmed = text.subSequence(trimStart, trimEnd + 1).toString();
                }
                else {
                    trimmed = "";
                }
                // Mode 0 requires the owner to be a PdfDataDialogFragment; any other owner makes
                // this cast throw ClassCastException.
                final PdfDataDialogFragment owner = (PdfDataDialogFragment) this.owner;
                // import checks and export checks differ by data type
                boolean nameValid;
                // Switching on a String throws NullPointerException when dataType is null. Import
                // types pass when isNameTaken returns true, and export types when isNameAvailable
                // returns true. Any other type always leaves the name invalid.
                switch (owner.dataType) {
                    case "pdf_import_annotation_data":
                    case "pdf_import_form_data":
                        nameValid = owner.isNameTaken(trimmed);
                        break;
                    case "pdf_export_form_data":
                    case "pdf_export_annotation_data":
                        nameValid = owner.isNameAvailable(trimmed);
                        break;
                    default:
                        nameValid = false;
                        break;
                }
                // The label and the button always move in opposite directions: either the label is
                // hidden and Done is enabled, or the label is shown and Done is disabled.
                if (nameValid) {
                    final View attentionLayoutView = owner.attentionLayoutView;
                    if (attentionLayoutView != null) {
                        attentionLayoutView.setVisibility(View.GONE);
                    }
                    owner.setDoneButtonEnable(true);
                }
                else {
                    final View attentionLayoutView2 = owner.attentionLayoutView;
                    if (attentionLayoutView2 != null) {
                        attentionLayoutView2.setVisibility(View.VISIBLE);
                    }
                    owner.setDoneButtonEnable(false);
                }
                break;
            }
            default: {
                // Unlike mode 0, there is no trimming, cast or data-type lookup here: only whether
                // the raw sequence is blank decides the Done state.
                Intrinsics.checkNotNullParameter(charSequence, "s");
                final SaveAsDialog owner2 = this.owner;
                owner2.setDoneButtonEnable(!StringUtils.isBlank(charSequence));
                break;
            }
        }
    }
}
