/*
 * Groups MIME type strings into three static sets and answers membership checks against them
 * through AppUtils.matchesMimeType. The sets are plain text, office documents, and everything
 * supported, which is both of those plus PDF and several image types. All sets are built once in
 * the static initializer. The supported set is filled last by copying the other two, so those two
 * must be complete before the copy.
 */
package com.elrano.mobilecho.app.polaris.utils;

import kotlin.jvm.internal.Intrinsics;

import app.common.AppUtils;

import java.util.HashSet;

public final class OfficeUtils {
    /**
     * Despite the field names, the entries are MIME type strings such as "text/plain", not file
     * extensions.
     */
    public static final HashSet supportedExtensions;
    public static final HashSet textExtensions;
    public static final HashSet officeExtensions;

    /**
     * A null argument is rejected with an exception before the lookup; the matching itself is left
     * to AppUtils.matchesMimeType against the widest set.
     */
    public static final boolean isSupportedExtension(String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        return AppUtils.matchesMimeType(extension, supportedExtensions);
    }

    public static final boolean isSupportedOfficeExtension(String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        return AppUtils.matchesMimeType(extension, officeExtensions);
    }

    public static final boolean isSupportedTextExtension(String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        return AppUtils.matchesMimeType(extension, textExtensions);
    }


    static {

        textExtensions = new HashSet();
        textExtensions.add("text/plain");
        officeExtensions = new HashSet();
        officeExtensions.add("application/msword");//  doc
        officeExtensions.add("application/vnd.ms-excel");//  xls
        officeExtensions.add("text/comma-separated-values");// csv
        // Both PowerPoint spellings are listed; a HashSet ignores an exact duplicate, so adding
        // the same string twice is harmless.
        officeExtensions.add("application/powerpoint");//     ppt
        officeExtensions.add("application/vnd.ms-powerpoint");//     ppt
        officeExtensions.add("application/x-hwp");// hwp
        officeExtensions.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");// docx
        officeExtensions.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");// xlsx
        officeExtensions.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");//      pptx
        officeExtensions.add("application/vnd.openxmlformats-officedocument.presentationml.slideshow");//    ppsx
        supportedExtensions = new HashSet();
        // addAll copies the entries present at this moment, so a type added to textExtensions or
        // officeExtensions after this point would not reach supportedExtensions.
        supportedExtensions.addAll(textExtensions);
        supportedExtensions.addAll(officeExtensions);
        supportedExtensions.add("application/pdf");//  pdf
        supportedExtensions.add("image/x-wmf");//  wmf
        supportedExtensions.add("image/x-emf");//  emf
        supportedExtensions.add("image/bmp");//  bmp
        supportedExtensions.add("image/x-ms-bmp");//  bmp
        supportedExtensions.add("image/gif");// gif
        supportedExtensions.add("image/jpeg");// jpg jpeg
        supportedExtensions.add("image/png");// png
    }
}
