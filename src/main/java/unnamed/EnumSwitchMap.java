/*
 * Holds a static lookup from positions 0–5 to case numbers 1–6, sized by the array length that
 * AppUtils.copyPrefix(6) returns.
 */
package unnamed;

public abstract class EnumSwitchMap {
    /**
     * Any slot past index 5 keeps its default value of 0.
     */
    public static final int[] indexMap = new int[AppUtils.copyPrefix(6).length];

    static {
        try {
            indexMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[1] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
