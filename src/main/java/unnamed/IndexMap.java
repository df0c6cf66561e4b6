/*
 * Lookup table sized by the length of AppUtils.copyPrefix(2), mapping index 1 to 1 and index 0 to
 * 2; any other entries stay 0.
 */
package unnamed;

public abstract class IndexMap {
    public static final int[] ordinalMap = new int[AppUtils.copyPrefix(2).length];

    static {
        try {
            ordinalMap[1] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            ordinalMap[0] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

    }

    public IndexMap() {
    }
}
