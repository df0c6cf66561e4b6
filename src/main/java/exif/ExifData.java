package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * The EXIF attributes of an image file, read with the platform's ExifInterface (stands in for the
 * EXIF reader the office code was built with).
 */
public final class ExifData {
    public final ExifInterface exif;
    /** The byte order of the file's EXIF block; ExifInterface hands values over already decoded. */
    public final ByteOrder byteOrder = ByteOrder.nativeOrder();

    public ExifData(String path) throws IOException {
        this.exif = new ExifInterface(path);
    }

    /** The attribute's value, or null when the file does not have it. */
    public ExifTag getAttribute(String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? null : new ExifTag(value);
    }
}
