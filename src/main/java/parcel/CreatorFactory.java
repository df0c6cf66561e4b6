/*
 * Serves as the Parcelable creator for two saved-state classes. The kind chosen at construction
 * picks which class createFromParcel builds and which array type newArray returns.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import sidesheet.SideSheetSavedState;

/**
 * The Parcelable creator of the saved states, picked by the number each state class passes:
 * 1 is the bottom sheet's, 11 the side sheet's.
 */
@SuppressWarnings("unchecked")
public final class CreatorFactory<T> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 1:
                return (T) new app.ui.BottomSheetSavedState(in, loader);
            case 11:
                return (T) new SideSheetSavedState(in, loader);
            default:
                // Any other kind throws, so a creator built with an unknown number fails on its
                // first unparcel.
                throw new IllegalStateException("No saved state for creator " + kind);
        }
    }

    @Override
    public T createFromParcel(Parcel in) {
        // The loaderless form passes null as the loader to the same switch.
        return createFromParcel(in, null);
    }

    @Override
    public T[] newArray(int size) {
        switch (kind) {
            case 1:
                // The array's runtime type is the saved-state class rather than Object[], so the
                // unchecked cast to T[] holds.
                return (T[]) new app.ui.BottomSheetSavedState[size];
            case 11:
                return (T[]) new SideSheetSavedState[size];
            default:
                throw new IllegalStateException("No saved state for creator " + kind);
        }
    }
}
