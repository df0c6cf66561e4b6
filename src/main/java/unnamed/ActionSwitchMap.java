/*
 * Builds, once when the class loads, a table that turns each ActionType ordinal into a small case
 * number, so a switch can branch on the table entry for an ordinal.
 */
package unnamed;

import app.dialog2.ActionType;

/**
 * Switch map from {@link ActionType} ordinals to case labels.
 */
public abstract class ActionSwitchMap {

    /**
     * Indexed by ordinal; ordinal 9 and any ordinal above 16 are never assigned, so they stay 0,
     * which matches no labelled case.
     */
    public static final int[] $SwitchMap$unnamed$ActionType;

    static {
        // ActionType needs at least 17 constants: with fewer, the write to index 16 throws
        // ArrayIndexOutOfBoundsException, which these catch blocks do not catch.
        int[] is = new int[ActionType.values().length];
        try {
            // Labels follow the order of these blocks, not the ordinals; for example, ordinal 0
            // maps to 1 and ordinal 15 maps to 2.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[15] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[16] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[14] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[11] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[12] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[10] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[8] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[13] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ActionType = is;
    }
}
