/*
 * Builds two static int tables that turn enum ordinals into small case numbers, filled once when
 * the class is first initialized. commandTypeMap has one slot per CommandType constant and assigns
 * the case numbers 1 to 57 to 57 distinct ordinals. ordinalMap gives ordinals 0 to 3 the cases 1
 * to 4. Slots that are never assigned keep Java's default 0, which matches none of the case
 * numbers.
 */
package unnamed;

/**
 * Lookup tables that map enum ordinals to switch case numbers.
 */
public abstract class SwitchMapHolder3 {
    /**
     * The highest index written below is 71, so CommandType needs at least 72 constants; a shorter
     * enum makes the write throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError
     * catches do not cover, and class initialization then fails.
     */
    public static final int[] commandTypeMap = new int[CommandType.values().length];
    public static final int[] ordinalMap;

    static {
        // Example lookup: ordinal 34 yields 1 and ordinal 35 yields 2, while ordinal 0 is never
        // written and yields 0.
        try {
            commandTypeMap[34] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[35] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[63] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[67] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[16] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[27] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[26] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[70] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[71] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinals 22 to 25 take the consecutive cases 10 to 13; several later runs pair
            // neighbouring ordinals with neighbouring cases in the same way.
            commandTypeMap[22] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[23] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[24] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[25] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[65] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[66] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[7] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[30] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[31] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[49] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[50] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[59] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[60] = 22;
        } catch (NoSuchFieldError e) {}
        // Ordinals 1 to 3 follow as cases 23 to 25; taken together, the writes cover every ordinal
        // from 1 to 31.
        try {
            commandTypeMap[1] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[2] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[3] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[6] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[8] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[9] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[4] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[5] = 30;
        } catch (NoSuchFieldError e) {}
        // Ordinals 55 to 58 take cases 31 to 34.
        try {
            commandTypeMap[55] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[56] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[57] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[58] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[10] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[11] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[12] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[13] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[14] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[15] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[17] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[18] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[19] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[20] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[21] = 45;
        } catch (NoSuchFieldError e) {}
        // Ordinals 45 and 46 are written before 43 and 44, so the case numbers are not in ordinal
        // order: 45 gives 46 and 43 gives 48.
        try {
            commandTypeMap[45] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[46] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[43] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[44] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[51] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[52] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[53] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[54] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[47] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[48] = 55;
        } catch (NoSuchFieldError e) {}
        // The last pair is reversed, with ordinal 29 getting 56 and ordinal 28 getting 57;
        // ordinals 0, 32, 33, 36 to 42, 61, 62, 64, 68 and 69 are never written and stay 0.
        try {
            commandTypeMap[29] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            commandTypeMap[28] = 57;
        } catch (NoSuchFieldError e) {}
        // Sized by the length of AppUtils.copyPrefix(5). Ordinals 0 to 3 map to cases 1 to 4, so
        // that length has to be at least 4.
        ordinalMap = new int[AppUtils.copyPrefix(5).length];
        // Here the case number is always the ordinal plus one, so ordinal 2 gives 3; any slot from
        // ordinal 4 up stays 0.
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
