/*
 * Tracks three confirmation-code fields on BackupResetFragment, with one watcher per field
 * selected by kind 0, 1 or any other value. After each edit it marks that field valid only at
 * exactly four characters and lets the fragment refresh its reset button. It then moves focus
 * forward: from the first field to the second, and from the second to the third only when the
 * first is also valid. The before and on-change callbacks only check their argument for null.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CodeSlotWatcher implements TextWatcher {
    public final BackupResetFragment target;
    public final int kind;

    public CodeSlotWatcher(BackupResetFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    public void afterTextChanged(Editable editable) {
        BackupResetFragment fragment = target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(editable, "s");
                int len = editable.length();
                // Lengths of 3 and 5 both leave the slot invalid; only 4 counts.
                fragment.slot1Valid = len == 4;
                fragment.updateResetButton();

                if (fragment.slot1Valid) {
                    View v = fragment.codeSlot2;
                    if (v == null) {
                        // Throws if the second slot view has not been assigned yet.
                        Intrinsics.throwUninitializedPropertyAccessException("slot2");
                        throw null;
                    }
                    v.requestFocus();
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(editable, "s");
                len = editable.length();
                fragment.slot2Valid = len == 4;
                fragment.updateResetButton();

                // Four characters in the second field while the first holds only three keep focus
                // where it is.
                if (fragment.slot1Valid && fragment.slot2Valid) {
                    View v = fragment.codeSlot3;
                    if (v == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("slot3");
                        throw null;
                    }
                    v.requestFocus();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                len = editable.length();
                // The last slot has no field after it, so no focus change follows.
                fragment.slot3Valid = len == 4;
                fragment.updateResetButton();
                break;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
            case 1:
            default:
                Intrinsics.checkNotNullParameter(s, "s");
                break;
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
            case 1:
            default:
                Intrinsics.checkNotNullParameter(s, "s");
                break;
        }
    }
}
