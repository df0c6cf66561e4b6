/*
 * Carries a side sheet's state across save and restore: the behavior constructor captures
 * getState(), writeToParcel appends it after the superclass data, and the parcel constructor reads
 * it back in that same order.
 */
package sidesheet;

import parcel.CreatorFactory;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final android.os.Parcelable.Creator<SideSheetSavedState> CREATOR = new CreatorFactory(11);
    public final int lastState;

    public SideSheetSavedState(android.os.Parcel in, ClassLoader loader) {
        super(in, loader);
        this.lastState = in.readInt();
    }

    public SideSheetSavedState(SideSheetBehavior behavior) {
        // EMPTY_STATE means no superclass view state is stored, only lastState.
        super(android.view.AbsSavedState.EMPTY_STATE);
        this.lastState = behavior.getState();
    }

    @Override
    public final void writeToParcel(android.os.Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.lastState);
    }
}
