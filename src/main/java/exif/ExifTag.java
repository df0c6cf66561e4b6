package exif;

import java.nio.ByteOrder;

/** One EXIF attribute's value as ExifInterface gives it (stands in for the EXIF reader's attribute). */
public final class ExifTag {
    public final String value;

    public ExifTag(String value) {
        this.value = value;
    }

    /** Throws NumberFormatException when the value is not a number. */
    public int getIntValue(ByteOrder byteOrder) {
        return Integer.parseInt(value.trim());
    }
}
