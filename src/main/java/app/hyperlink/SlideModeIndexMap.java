/*
 * Static lookup table, filled once, whose entry at index 2 is 1 and every other entry 0.
 */
package app.hyperlink;

import unnamed.AppUtils;

public abstract class SlideModeIndexMap {
    public static final int[] modeIndex;

    static {
        int[] iArr = new int[AppUtils.copyPrefix(4).length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        modeIndex = iArr;
    }
}
