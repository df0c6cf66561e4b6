/*
 * The result of opening a file, carrying its FileTarget and, on success, the opened file id, a
 * preview flag and the request cookie. The first three constructors build failures from a
 * notification, an exception or another result, setting fileId and cookie to -1 and preview to
 * false. The fourth constructor builds a success. Instances can be written to and read from a
 * Parcel through ParcelCreator kind 0.
 */
package abl.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrano.mobilecho.abl.core.ABLNotification;

import unnamed.AppUtils;

public final class OpenedFile extends CommandResult implements Parcelable {

    public static final Parcelable.Creator<OpenedFile> CREATOR = new ParcelCreator(0);

    public final FileTarget node;
    public final long fileId;
    public final boolean preview;
    public final long cookie;

    public OpenedFile(FileTarget node, ABLNotification notification) {
        super(notification);
        this.node = node;
        fileId = -1;
        preview = false;
        cookie = -1;
    }

    public OpenedFile(FileTarget node, Exception exception) {
        super(exception);
        this.node = node;
        fileId = -1;
        preview = false;
        cookie = -1;
    }

    public OpenedFile(FileTarget node, CommandResult result) {
        super(result);
        this.node = node;
        fileId = -1;
        preview = false;
        cookie = -1;
    }

    public OpenedFile(FileTarget node, long fileId, boolean preview, long cookie) {
        super();
        this.node = node;
        this.fileId = fileId;
        this.preview = preview;
        this.cookie = cookie;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: node, fileId, preview byte, then
     * cookie.
     */
    public OpenedFile(Parcel in) {
        node = in.readParcelable(FileTarget.class.getClassLoader());
        fileId = in.readLong();
        preview = in.readByte() != 0;
        cookie = in.readLong();
    }

    @Override
    public final String toString() {
        String access = node.editable ? "editable" : "read-only";
        String mode = preview ? "preview" : "working";
        // Example: id 5, cookie 9 and an editable file give "File 5 with cookie 9, editable", with
        // the mode appended through AppUtils.appendAndGet.
        return AppUtils.appendAndGet(new StringBuilder("File ").append(fileId).append(" with cookie ")
                .append(cookie).append(", ").append(access), ", ", mode);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(node, flags);
        dest.writeLong(fileId);
        dest.writeByte((byte) (preview ? 1 : 0));
        dest.writeLong(cookie);
    }
}
