/*
 * Builds a fixed lookup table once at class load, sized by the length of AppUtils.copyPrefix(4),
 * with slot 0 holding 1, slot 2 holding 2 and every other slot left at 0.
 */
package app.hyperlink;

import unnamed.AppUtils;

public abstract class EdgeSwitchMap {

    public static final int[] edgeIndexMap;

    static {
        int[] labels = new int[AppUtils.copyPrefix(4).length];
        try {
            labels[1-1] = 1;
        } catch (java.lang.NoSuchFieldError error) {
        }
        try {
            labels[3-1] = 2;
        } catch (java.lang.NoSuchFieldError error) {
        }
        edgeIndexMap = labels;
    }
}
