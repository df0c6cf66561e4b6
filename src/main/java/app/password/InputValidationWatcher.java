/*
 * TextWatcher that checks a password pair as the user types and acts only in onTextChanged. It
 * reads the fields from a RoomFileDao holder and reports onValid or onInvalid to the
 * InputStateListener stored in that holder's database field. The pair is valid only when both
 * fields contain more than spaces and their texts match exactly.
 */
package app.password;

import app.camera.RoomFileDao;
import app.enrollment.PresenterFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class InputValidationWatcher implements TextWatcher {
    /**
     * Mode 0 compares the typed text with thumbnailUpdater. Any other value compares recentDeleter
     * with thumbnailUpdater.
     */
    public final int mode;
    public final RoomFileDao views;

    public InputValidationWatcher(RoomFileDao views, int mode) {
        this.mode = mode;
        this.views = views;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                RoomFileDao views = this.views;
                String otherText = ((TextView) views.thumbnailUpdater).getText().toString();
                String text = charSequence.toString();
                // Filled means non-empty once spaces are removed, so a text of only spaces counts
                // as empty. For example, "abc" and "abc" gives onValid, while "abc" and "ab" gives
                // onInvalid.
                boolean textFilled = text != null && text.replace(" ", "").length() > 0;
                boolean otherFilled = (otherText == null || otherText.replace(" ", "").length() <= 0) ? false : true;
                // The equality check uses the texts with their spaces kept, so "a b" and "ab" do
                // not match.
                if (!textFilled || !otherFilled || !text.equals(((TextView) views.thumbnailUpdater).getText().toString())) {
                    ((InputStateListener) ((PresenterFragment) views.database)).onInvalid();
                    break;
                } else {
                    ((InputStateListener) ((PresenterFragment) views.database)).onValid();
                    break;
                }
            default:
                String changedText = charSequence.toString();
                RoomFileDao watchedViews = this.views;
                // In this branch the typed text is only checked for being filled. The match is
                // between recentDeleter and thumbnailUpdater, both read from the views.
                String confirmText = ((TextView) watchedViews.recentDeleter).getText().toString();
                boolean confirmFilled = (confirmText == null || confirmText.replace(" ", "").length() <= 0) ? false : true;
                boolean changedFilled = changedText != null && changedText.replace(" ", "").length() > 0;
                if (!confirmFilled || !changedFilled || !confirmText.equals(((TextView) watchedViews.thumbnailUpdater).getText().toString())) {
                    ((InputStateListener) ((PresenterFragment) watchedViews.database)).onInvalid();
                    break;
                } else {
                    ((InputStateListener) ((PresenterFragment) watchedViews.database)).onValid();
                    break;
                }
        }
    }
}
