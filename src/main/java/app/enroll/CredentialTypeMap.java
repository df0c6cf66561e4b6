/*
 * Builds a static lookup table once when the class loads: slots 3, 0, 1 and 2 get 1, 2, 3 and 4,
 * and any slot past those stays 0.
 */
package app.enroll;

import unnamed.AppUtils;

public abstract class CredentialTypeMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[AppUtils.copyPrefix(4).length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError e) {
            // Ignored
        }
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {
            // Ignored
        }
        try {
            map[1] = 3;
        } catch (NoSuchFieldError e) {
            // Ignored
        }
        try {
            map[2] = 4;
        } catch (NoSuchFieldError e) {
            // Ignored
        }
        // Published only after every slot is written.
        ordinalMap = map;
    }
}
