/*
 * Holds an index, a count and a label, written to a Parcel as two ints followed by a string;
 * anything reading it back must read them in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTriple implements Parcelable {
    public final int index;
    public final int count;
    public final String label;

    public ParcelableTriple(int index, int count, String label) {
        this.index = index;
        this.count = count;
        this.label = label;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.index);
        parcel.writeInt(this.count);
        parcel.writeString(this.label);
    }
}
