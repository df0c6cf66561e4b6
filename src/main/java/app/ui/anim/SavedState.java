/*
 * Saved view state that adds a menu Bundle to the parent's state. The parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package app.ui.anim;

import parcel.CreatorFactory;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new CreatorFactory(8);
    public Bundle menuState;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The bundle is written after the superclass state, and the order must match the read. A
        // null bundle round-trips as null.
        out.writeBundle(this.menuState);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        this.menuState = in.readBundle(classLoader);
    }
}
