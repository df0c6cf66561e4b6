/*
 * Zero-filled table sized by copyPrefix(17), with index 7 set to 1.
 */
package app.camera;

import unnamed.AppUtils;

public abstract class ItemStateTable {

    public static final int[] STATES = new int[AppUtils.copyPrefix(17).length];

    static {
        STATES[7] = 1;
    }
}
