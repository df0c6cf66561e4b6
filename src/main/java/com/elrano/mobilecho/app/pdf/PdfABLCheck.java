/*
 * Matches an extension case-insensitively against "pdf": "PDF" passes, ".pdf" does not, and null
 * throws.
 */
package com.elrano.mobilecho.app.pdf;

import kotlin.jvm.internal.Intrinsics;

public final class PdfABLCheck {
    public static final boolean isSupportedExtension(String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        return "pdf".equalsIgnoreCase(extension);
    }
}
