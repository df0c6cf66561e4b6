package e7;

import kotlin.text.StringsKt;

/** kotlin.text's indent helpers under the obfuscated name the code calls: L = prependIndent, M = trimIndent. */
public final class j_2 {
    private j_2() {
    }

    /** Every line with four spaces put in front. */
    public static String L(String text) {
        return StringsKt.prependIndent(text, "    ");
    }

    /** The lines with their common indent and the blank first and last lines removed. */
    public static String M(String text) {
        return StringsKt.trimIndent(text);
    }
}
