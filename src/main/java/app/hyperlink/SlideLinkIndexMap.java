package app.hyperlink;

import unnamed.AppUtils;

/* Maps an edit mode to the branch that restores the display text. */
public abstract class SlideLinkIndexMap {
    public static final int[] positionIndex;

    static {
        // Entries left at 0 make setupViews skip restoring the display text.
        int[] iArr = new int[AppUtils.copyPrefix(4).length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        positionIndex = iArr;
    }
}
