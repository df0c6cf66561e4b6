/*
 * A Parcelable description of a file: the chain of parent folder ids, the file name, and whether
 * the file is editable. Instances built directly hold exactly one parent id, while instances read
 * from a Parcel hold whatever list was written. OpenFile opens the file in the last parent, and
 * OpenedFile carries a FileTarget inside its own parcel.
 */
package abl.sync;

import android.os.Parcel;
import android.os.Parcelable;

import util.HashCombiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A file identified by its parent folders and its name.
 */
public final class FileTarget implements Parcelable {

    /**
     * Kind 1 makes ParcelCreator build FileTarget instances.
     */
    public static final Parcelable.Creator<FileTarget> CREATOR = new ParcelCreator(1);

    public final ArrayList<Long> parentIds;
    public final String fileName;
    public final boolean editable;

    public FileTarget(long nodeId, String fileName, boolean editable) {
        List<Long> parentIds = Collections.singletonList(nodeId);
        this.parentIds = new ArrayList<>(parentIds);
        this.fileName = fileName;
        this.editable = editable;
    }

    public FileTarget(Parcel in) {
        // Reads the list, name and flag in the same order writeToParcel writes them; changing the
        // order on one side breaks the other.
        parentIds = in.readArrayList(Long.class.getClassLoader());
        fileName = in.readString();
        editable = in.readByte() != 0;
    }

    public final long getLastParentId() {
        ArrayList<Long> parentIds = this.parentIds;
        // Throws IndexOutOfBoundsException if the list is empty.
        return parentIds.get(parentIds.size() - 1);
    }

    @Override
    public final String toString() {
        return String.format(Locale.ENGLISH, "%s in parents %s, %s",
                fileName, parentIds, editable ? "editable" : "read-only");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(parentIds);
        dest.writeString(fileName);
        dest.writeByte((byte) (editable ? 1 : 0));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FileTarget)) return false;

        FileTarget file = (FileTarget) obj;
        if (!parentIds.equals(file.parentIds))
            return false;
        if (editable != file.editable)
            return false;

        return fileName.equals(file.fileName);
    }

    @Override
    public final int hashCode() {
        return HashCombiner.combine(parentIds.hashCode() * 31, 31, fileName) + (editable ? 1 : 0);
    }
}
