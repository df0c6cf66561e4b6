/*
 * Builds two static int lookup tables, typeOrdinalMap and columnOrdinalMap, once during class
 * initialization. Each array is sized by the length of an array returned from AppUtils.copyPrefix
 * and filled by storing numbers starting at 1 at chosen indices. An index that is never assigned
 * keeps Java's default 0, so a lookup that returns 0 has no entry.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    /**
     * Maps an index to a number from 1 to 41, with each number used once. Indices 0 and 32 stay 0.
     */
    public static final int[] typeOrdinalMap;
    /**
     * Maps an index to a number from 1 to 44, with each number used once. Indices 0 and 31 stay 0.
     */
    public static final int[] columnOrdinalMap;

    static {
        // Index 42 is written below, so this length must be at least 43. A shorter array throws
        // ArrayIndexOutOfBoundsException, which the catch clauses do not handle, and class
        // initialization then fails.
        int[] types = new int[AppUtils.copyPrefix(43).length];
        try {
            // Each store sits in its own try, so a NoSuchFieldError caught around one store does
            // not skip the stores after it. The error is ignored and that slot stays 0.
            types[14] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[15] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[16] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[17] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[18] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[19] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[20] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[21] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[22] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[23] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[24] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        // Numbering does not follow index order. Indices 14 to 24 take 1 to 11, index 12 then
        // takes 12, and indices 25 to 31 continue with 13 to 19.
        try {
            types[12] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[25] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[26] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[27] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[28] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[29] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[30] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[31] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Index 42 takes 20 between the runs, so types[42] is 20 while types[41] is 40.
            types[42] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Indices 1 to 11 take 21 to 31, so types[1] is 21 and types[11] is 31. Index 13
            // follows with 32.
            types[1] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[2] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[3] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[4] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[5] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[6] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[7] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[8] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[9] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[10] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[11] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[13] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Indices 33 to 39 take their own index as the value, so types[35] is 35.
            types[33] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[34] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[35] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[36] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[37] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[38] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[39] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Indices 40 and 41 are crossed: 41 takes 40 and 40 takes 41.
            types[41] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            types[40] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        // The field is assigned only after every store, so the table is complete when first read.
        typeOrdinalMap = types;
        // Index 45 is written below, so this length must be at least 46, for the same reason as
        // the first table.
        int[] columns = new int[AppUtils.copyPrefix(46).length];
        try {
            // The column table uses its own layout. Indices 13 to 23 take 1 to 11, index 11 takes
            // 12, and indices 24 to 30 take 13 to 19.
            columns[13] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[14] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[15] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[16] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[17] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[18] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[19] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[20] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[21] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[22] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[23] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[11] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[24] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[25] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[26] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[27] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[28] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[29] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[30] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Index 41 takes 20, and then indices 1 to 6 take 21 to 26.
            columns[41] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[1] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[2] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[3] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[4] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[5] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[6] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Indices 42 to 45 take 27 to 30 and come before indices 7 to 10, which take 31 to 34.
            columns[42] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[43] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[44] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[45] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[7] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[8] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[9] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[10] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Index 12 takes 35 and indices 32 to 38 take 36 to 42, so columns[32] is 36 while
            // types[33] is 33.
            columns[12] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[32] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[33] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[34] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[35] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[36] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[37] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[38] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Indices 39 and 40 are crossed as in the type table: 40 takes 43 and 39 takes 44.
            columns[40] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            columns[39] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        columnOrdinalMap = columns;
    }
}
