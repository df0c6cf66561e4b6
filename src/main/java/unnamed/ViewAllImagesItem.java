/*
 * Value-style item that pairs a bitmap, a checked flag and a path, with equals, hashCode and
 * toString over all three fields.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAllImagesItem {
    public Bitmap bitmap;
    public boolean isCheck;
    public String path;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ViewAllImagesItem)) return false;
        ViewAllImagesItem other = (ViewAllImagesItem) object;
        // Intrinsics.areEqual treats two nulls as equal, so items with null bitmaps or null paths
        // can still be equal.
        if (!Intrinsics.areEqual(this.bitmap, other.bitmap)) return false;
        if (this.isCheck != other.isCheck) return false;
        if (!Intrinsics.areEqual(this.path, other.path)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        Bitmap bitmap = this.bitmap;
        // The result is (bitmapHash * 31 + checkBit) * 31 + pathHash; for example, a null bitmap
        // with isCheck true gives (0 + 1) * 31 = 31, so the result is path.hashCode() + 31.
        int n = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        int checkHash = this.isCheck ? 1 : 0;
        n = (n + checkHash) * 31;
        return this.path.hashCode() + n;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ViewAllImagesItem(bitmap=").append(this.bitmap).append(", isCheck=").append(this.isCheck).append(", path=");
        String string = this.path;
        return AppUtils.appendAndGet(stringBuilder, string, ")");
    }
}
