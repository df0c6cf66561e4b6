/*
 * Holds a pattern where any run of commas, semicolons or whitespace, such as ", ;", counts as one
 * separator.
 */
package app.sharing;

import java.util.regex.Pattern;

public final class AddressSplitter {
    public static final Pattern ADDRESS_SPLIT_PATTERN;

    static {
        ADDRESS_SPLIT_PATTERN = Pattern.compile("(,|;|\\s)+");
    }
}
