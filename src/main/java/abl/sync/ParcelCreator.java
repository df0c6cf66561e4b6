/*
 * A shared Parcelable.Creator that builds OpenedFile objects and arrays when kind is 0, and
 * FileTarget ones for any other kind; its casts to T are unchecked, so the kind must match the
 * declared type.
 */
package abl.sync;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final T createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                return (T) new OpenedFile(source);

            default:
                return (T) new FileTarget(source);
        }
    }

    @Override
    public final T[] newArray(int size) {
        switch (kind) {
            case 0:
                return (T[]) new OpenedFile[size];

            default:
                return (T[]) new FileTarget[size];
        }
    }
}
