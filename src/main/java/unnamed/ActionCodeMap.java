/*
 * Builds a static lookup table whose length comes from AppUtils.copyPrefix(18).length and fills
 * nine of its slots: indexes 0 to 4, then 7, 16, 17 and 9, in that order, get the codes 1 to 9.
 * Every other slot keeps Java's default of 0, so reading 0 means no code is assigned.
 */
package unnamed;

public abstract class ActionCodeMap {
    public static final int[] codeMap = new int[AppUtils.copyPrefix(18).length];

    static {
        try {
            codeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // Indexes 5 and 6 are skipped, so index 7 gets code 6 and the codes stay consecutive
            // in assignment order rather than in index order.
            codeMap[7] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[16] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[17] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[9] = 9;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
