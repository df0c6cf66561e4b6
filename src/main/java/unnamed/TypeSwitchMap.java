/*
 * Holds one lookup table, sized to the number of CommandType constants, that turns a CommandType
 * ordinal into a case number from 1 to 36. Entries are written with literal ordinals when the
 * class initializes, and any ordinal not written reads as 0.
 */
package unnamed;

public abstract class TypeSwitchMap {
    /**
     * The highest index written is 71, so CommandType needs at least 72 constants; a smaller enum
     * makes a write throw ArrayIndexOutOfBoundsException and class initialization fail.
     */
    public static final int[] $SwitchMap$unnamed$CommandType = new int[CommandType.values().length];

    static {
        try {
            // Ordinals 10 through 21 map in order to case numbers 1 through 12, so ordinal n gets
            // n minus 9; example: ordinal 15 gives 6.
            $SwitchMap$unnamed$CommandType[10] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[11] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[12] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[13] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[14] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[15] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[16] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[17] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[18] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[19] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[20] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[21] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The next four entries pair ordinals out of order: 45 gives 13, 46 gives 14, then 43
            // gives 15 and 44 gives 16.
            $SwitchMap$unnamed$CommandType[45] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[46] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[43] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[44] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinals 70 and 71 take 17 and 18.
            $SwitchMap$unnamed$CommandType[70] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[71] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinals 22 to 25 take 19 to 22, so here ordinal n gets n minus 3.
            $SwitchMap$unnamed$CommandType[22] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[23] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[24] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[25] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            // 30 and 31 take 23 and 24, 49 and 50 take 25 and 26, and 64 takes 27.
            $SwitchMap$unnamed$CommandType[30] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[31] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[49] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[50] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[64] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            // 52 is listed before 51, so 52 gives 28 and 51 gives 29; 53 and 54 follow with 30 and
            // 31.
            $SwitchMap$unnamed$CommandType[52] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[51] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[53] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[54] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinal 32 gives 32, and ordinals 26 to 28 give 33 to 35.
            $SwitchMap$unnamed$CommandType[32] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[26] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[27] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CommandType[28] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinal 6 takes the last case number, 36. Ordinals 0 to 5, 7 to 9, 29, 33 to 42, 47,
            // 48, 55 to 63 and 65 to 69 are never written and stay 0.
            $SwitchMap$unnamed$CommandType[6] = 36;
        } catch (NoSuchFieldError e) {
        }
    }
}
