/*
 * Builds three lookup tables once, when the class is first loaded, that turn an enum ordinal into
 * a switch case label: one for EditAction, and two sized from IntEnums with 7 and 4 values.
 * Ordinals without an entry keep the int array default 0, which no case label uses, so a switch on
 * them takes its default branch.
 */
package unnamed;

import app.enums.IntEnums;

// Maps enum ordinals to the case labels of switch statements.
public abstract class EditorSwitchMaps {
    /**
     * Sized by the count of EditAction constants. Index 51 is written below, so EditAction needs
     * at least 52 constants, or static initialization fails with an index error. Example: ordinal
     * 6 maps to label 4, while ordinal 8 is never written and stays 0.
     */
    public static final int[] $SwitchMap$unnamed$EditAction = new int[EditAction.values().length];
    /**
     * Identity on ordinals 1 to 6, so only ordinal 0 falls to the default branch.
     */
    public static final int[] sevenValueSwitchMap;
    /**
     * Only ordinals 1 and 2 get labels, 1 and 2; every other ordinal stays 0.
     */
    public static final int[] fourValueSwitchMap;

    static {
        try {
            // Labels count up from 1 in listing order, not in ordinal order: ordinals 0, 1 and 2
            // get 1, 2 and 3, and then ordinal 6 gets 4.
            $SwitchMap$unnamed$EditAction[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[13] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[10] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[12] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // The ordinals jump here: 43 gets label 9, 47 gets 10 and 46 gets 11, so a label's
            // rank says nothing about where its ordinal lies.
            $SwitchMap$unnamed$EditAction[43] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[47] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[46] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[44] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[45] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[4] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[5] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[9] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[14] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[22] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[3] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[15] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[36] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[29] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[41] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[42] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinals 50 (label 25) and 51 (label 26) are the highest indexes written, and they
            // set the minimum table size.
            $SwitchMap$unnamed$EditAction[50] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[51] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[37] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[39] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[16] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[17] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[18] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[19] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[23] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[20] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[27] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[21] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[25] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[26] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EditAction[32] = 39;
        } catch (NoSuchFieldError e) {}
        // Index 6 is written below, so IntEnums.values(7) must return at least 7 entries.
        sevenValueSwitchMap = new int[IntEnums.values(7).length];
        try {
            sevenValueSwitchMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueSwitchMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueSwitchMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueSwitchMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueSwitchMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueSwitchMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        // Index 2 is written below, so this needs a length of at least 3.
        fourValueSwitchMap = new int[IntEnums.values(4).length];
        try {
            fourValueSwitchMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fourValueSwitchMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
