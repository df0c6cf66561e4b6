/*
 * Static lookup table, indexed by AppUtils.toZeroBased of an edit mode, that gives the case number
 * the sheet fragment switches on. Slots 0 to 3 hold 1 to 4, and any further slot stays 0, which
 * matches no case.
 */
package app.hyperlink;

import unnamed.AppUtils;

public abstract class SheetActionMap {
    public static final int[] actionIndexMap;

    static {
        int[] iArr = new int[AppUtils.copyPrefix(4).length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        actionIndexMap = iArr;
    }
}
