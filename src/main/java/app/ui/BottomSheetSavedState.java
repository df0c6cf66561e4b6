/*
 * Saves a bottom sheet's state, peek height and three flags through a Parcel so they can be
 * restored with the view's saved state. The Parcel constructor must read the fields in the exact
 * order writeToParcel writes them, each after the superclass state. Booleans travel as the ints 1
 * or 0.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import parcel.CreatorFactory;

public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new CreatorFactory(1);
    public final int state;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    /**
     * Only the int 1 reads back as true, and writeToParcel writes only 1 or 0, so the two sides
     * match.
     */
    public BottomSheetSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        this.fitToContents = (parcel.readInt() == 1);
        this.hideable = (parcel.readInt() == 1);
        this.skipCollapsed = (parcel.readInt() == 1);
    }

    public BottomSheetSavedState(final BottomSheetBehavior bottomSheetBehavior) {
        // EMPTY_STATE marks that no superclass state is wrapped.
        super(AbsSavedState.EMPTY_STATE);
        this.state = bottomSheetBehavior.getState();
        this.peekHeight = bottomSheetBehavior.getPeekHeight();
        this.fitToContents = bottomSheetBehavior.isFitToContents();
        this.hideable = bottomSheetBehavior.isHideable();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }
}
