/*
 * Builds two lookup tables once at class load, each sized by the length of AppUtils.copyPrefix(4):
 * singleIndexMap maps only slot 0 to 1, while fullIndexMap maps slots 0 through 3 to the values 1
 * through 4.
 */
package app.hyperlink;

import unnamed.AppUtils;

public abstract class SideSheetSwitchMap {

    public static final int[] fullIndexMap;
    public static final int[] singleIndexMap;

    static {
        int[] first = new int[AppUtils.copyPrefix(4).length];
        try {
            first[1-1] = 1;
        } catch (java.lang.NoSuchFieldError error) {
        }
        singleIndexMap = first;
        // A separate array is allocated, so writes here never touch singleIndexMap; any slot past
        // 3 keeps the default 0.
        int[] second = new int[AppUtils.copyPrefix(4).length];
        try {
            second[1-1] = 1;
        } catch (java.lang.NoSuchFieldError error) {
        }
        try {
            second[1] = 2;
        } catch (java.lang.NoSuchFieldError error) {
        }
        try {
            second[2] = 3;
        } catch (java.lang.NoSuchFieldError error) {
        }
        try {
            second[3] = 4;
        } catch (java.lang.NoSuchFieldError error) {
        }
        fullIndexMap = second;
    }
}
