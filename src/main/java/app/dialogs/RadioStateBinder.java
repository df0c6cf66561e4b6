/*
 * Serves as the Function1 inside FunctionObserver for AddSyncFolderDialog, where indices 0, 1 and
 * 2 are bound to the download-only, both-ways and upload-only LiveData; index 2 reaches the
 * default case.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Pushes one Boolean from the view model into AddSyncFolderDialog. caseIndex 0 sets
 * oneWayRadioButton checked, 1 sets twoWayRadioButton checked, and any other value sets
 * twoWayRadioButton visibility.
 */
public final class RadioStateBinder implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final AddSyncFolderDialog fragment;

    public RadioStateBinder(final AddSyncFolderDialog fragment, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The default case is listed first, but Java still dispatches 0 and 1 to their own cases,
        // so the order in the source changes nothing.
        switch (this.caseIndex) {
            default: {
                final Boolean visible = (Boolean)o;
                final View twoWayRadioButton = this.fragment.twoWayRadioButton;
                // A null button means the observer fired before onCreateDialog assigned the field;
                // that throws UninitializedPropertyAccessException instead of a
                // NullPointerException.
                if (twoWayRadioButton != null) {
                    // true makes the button VISIBLE; false makes it GONE, so it takes no layout
                    // space, unlike INVISIBLE.
                    twoWayRadioButton.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                    return kotlin.Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("twoWayRadioButton");
                throw null;
            }
            case 1: {
                final Boolean checked = (Boolean)o;
                final CompoundButton twoWayRadioButton = this.fragment.twoWayRadioButton;
                if (twoWayRadioButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("twoWayRadioButton");
                    throw null;
                }
                // A null value emitted by the LiveData throws here rather than being treated as
                // false.
                Intrinsics.checkNotNull(checked);
                twoWayRadioButton.setChecked(checked);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                final Boolean checked = (Boolean)o;
                final CompoundButton oneWayRadioButton = this.fragment.oneWayRadioButton;
                if (oneWayRadioButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oneWayRadioButton");
                    throw null;
                }
                Intrinsics.checkNotNull(checked);
                oneWayRadioButton.setChecked(checked);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
