/*
 * Builds lookup tables that turn an index into the case number a switch elsewhere uses. For
 * effectTypeMap the index is an EffectType ordinal. Each table is a static array whose length
 * comes from AppUtils.copyPrefix or, for effects, from EffectType.values(). The static block then
 * fills each table once, when the class is initialized. Static initializers run in textual order,
 * so every array exists before the block writes into it. Callers look up a value and switch on the
 * result. A result of 0 reaches only the default branch.
 */
package unnamed;

/**
 * Switch maps: each array takes an index to the case number a switch uses. Values number the cases
 * in the order listed below, not by index, so index 10 maps to 9 and index 8 maps to 11.
 */
public abstract class AnimationSwitchMaps
{

    /**
     * The highest index written is 43, so this array must be at least 44 long. Otherwise class
     * initialization fails with an ArrayIndexOutOfBoundsException, which the catches do not stop.
     * Indices 14 to 17, 21 to 24 and 27 to 30 stay 0.
     */
    public static final int  touchEventMap[] = new int[AppUtils.copyPrefix(44).length];
    /**
     * Needs at least 9 entries; indices 0 to 8 map to 1 to 9.
     */
    public static final int  fitModeMap[]    = new int[AppUtils.copyPrefix(9).length];
    /**
     * Needs at least 6 entries; indices 0 to 5 map to 1 to 6.
     */
    public static final int  paintModeMap[]  = new int[AppUtils.copyPrefix(6).length];
    /**
     * Needs at least 5 entries; indices 0 to 4 map to 1 to 5.
     */
    public static final int  pageModeMap[]   = new int[AppUtils.copyPrefix(5).length];
    /**
     * Three view states (numbered from 1, taken zero-based) map to 1 to 3.
     */
    public static final int  viewStateMap[]  = new int[AppUtils.copyPrefix(3).length];
    /**
     * Needs at least 34 entries. Indices 10, 11 and 13 to 16 stay 0.
     */
    public static final int  actionTypeMap[] = new int[AppUtils.copyPrefix(34).length];
    /**
     * Needs at least 7 entries. All of indices 0 to 6 are mapped, in a shuffled order that starts
     * with index 2 as case 1.
     */
    public static final int  scrollStateMap[] = new int[AppUtils.copyPrefix(7).length];
    /**
     * Needs at least 46 entries. Indices 0, 25 to 31 and 41 stay 0.
     */
    public static final int  menuActionMap[] = new int[AppUtils.copyPrefix(46).length];
    /** EffectType ordinals in declaration order: click 1, with 2, after 3. */
    public static final int  effectTypeMap[] = new int[EffectType.values().length];

    /**
     * Unassigned slots keep Java's default 0, which no case uses because case numbers start at 1.
     * A switch over such an index reaches no numbered case. Each store is wrapped, so a
     * NoSuchFieldError skips only that one entry.
     */
    static
    {
        // The first run is plain: indices 0 to 7 each take their index plus one as the case.
        try { touchEventMap[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[1] = 2; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[2] = 3; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[3] = 4; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[4] = 5; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[5] = 6; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[6] = 7; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[7] = 8; } catch (NoSuchFieldError ignored) {}
        // The order breaks here. Index 11 reaches case 10 and index 9 reaches case 12, so case
        // numbers no longer rise with the index.
        try { touchEventMap[10] = 9; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[11] = 10; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[8] = 11; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[9] = 12; } catch (NoSuchFieldError ignored) {}
        // Indices 12 and 13 go back to index plus one, giving cases 13 and 14.
        try { touchEventMap[12] = 13; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[13] = 14; } catch (NoSuchFieldError ignored) {}
        // Indices 18 to 20 take cases 15 to 17, three below their index. The unmapped 14 to 17
        // leave no gap in the case numbers.
        try { touchEventMap[18] = 15; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[19] = 16; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[20] = 17; } catch (NoSuchFieldError ignored) {}
        // Indices 25 and 26 take cases 18 and 19, seven below their index.
        try { touchEventMap[25] = 18; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[26] = 19; } catch (NoSuchFieldError ignored) {}
        // From index 31 to 43, each case is the index minus 11. For example, 43 gives 32, the
        // highest case of this table, which has 32 cases in all.
        try { touchEventMap[31] = 20; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[32] = 21; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[33] = 22; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[34] = 23; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[35] = 24; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[36] = 25; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[37] = 26; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[38] = 27; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[39] = 28; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[40] = 29; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[41] = 30; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[42] = 31; } catch (NoSuchFieldError ignored) {}
        try { touchEventMap[43] = 32; } catch (NoSuchFieldError ignored) {}

        // This table and the three after it set every index within the lengths their comments
        // require. So no required index falls to the default branch, unlike the gaps in
        // touchEventMap.
        try { fitModeMap[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[1] = 2; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[2] = 3; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[3] = 4; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[4] = 5; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[5] = 6; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[6] = 7; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[7] = 8; } catch (NoSuchFieldError ignored) {}
        try { fitModeMap[8] = 9; } catch (NoSuchFieldError ignored) {}

        // Same rule as fitModeMap: the case is the index plus one.
        try { paintModeMap[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { paintModeMap[1] = 2; } catch (NoSuchFieldError ignored) {}
        try { paintModeMap[2] = 3; } catch (NoSuchFieldError ignored) {}
        try { paintModeMap[3] = 4; } catch (NoSuchFieldError ignored) {}
        try { paintModeMap[4] = 5; } catch (NoSuchFieldError ignored) {}
        try { paintModeMap[5] = 6; } catch (NoSuchFieldError ignored) {}

        try { pageModeMap[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { pageModeMap[1] = 2; } catch (NoSuchFieldError ignored) {}
        try { pageModeMap[2] = 3; } catch (NoSuchFieldError ignored) {}
        try { pageModeMap[3] = 4; } catch (NoSuchFieldError ignored) {}
        try { pageModeMap[4] = 5; } catch (NoSuchFieldError ignored) {}

        // An index of 3 or more lies past the three required entries. Whether it throws or reads 0
        // depends on the length copyPrefix gives.
        try { viewStateMap[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { viewStateMap[1] = 2; } catch (NoSuchFieldError ignored) {}
        try { viewStateMap[2] = 3; } catch (NoSuchFieldError ignored) {}

        // Indices 0 to 8 take their index plus one, giving cases 1 to 9.
        try { actionTypeMap[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[1] = 2; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[2] = 3; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[3] = 4; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[4] = 5; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[5] = 6; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[6] = 7; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[7] = 8; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[8] = 9; } catch (NoSuchFieldError ignored) {}
        // Index 12 takes case 10 ahead of index 9 taking case 11, so from here cases do not sort
        // by index.
        try { actionTypeMap[12] = 10; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[9] = 11; } catch (NoSuchFieldError ignored) {}
        // Indices 23 to 26 take cases 12 to 15, eleven below their index. Indices 21 and 22 follow
        // as cases 16 and 17.
        try { actionTypeMap[23] = 12; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[24] = 13; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[25] = 14; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[26] = 15; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[21] = 16; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[22] = 17; } catch (NoSuchFieldError ignored) {}
        // Indices 27 to 31 take cases 18 to 22, nine below their index.
        try { actionTypeMap[27] = 18; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[28] = 19; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[29] = 20; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[30] = 21; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[31] = 22; } catch (NoSuchFieldError ignored) {}
        // Indices 19 and 20 take cases 23 and 24. Then 32 and 33 take 25 and 26.
        try { actionTypeMap[19] = 23; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[20] = 24; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[32] = 25; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[33] = 26; } catch (NoSuchFieldError ignored) {}
        // Indices 17 and 18 come last as cases 27 and 28. Only 28 of the 34 required slots are
        // set.
        try { actionTypeMap[17] = 27; } catch (NoSuchFieldError ignored) {}
        try { actionTypeMap[18] = 28; } catch (NoSuchFieldError ignored) {}

        // Only index 3 maps to its own value. For example, index 0 reaches case 5, index 5 reaches
        // case 4, and index 6 reaches case 7.
        try { scrollStateMap[2] = 1; } catch (NoSuchFieldError ignored) {}
        try { scrollStateMap[1] = 2; } catch (NoSuchFieldError ignored) {}
        try { scrollStateMap[3] = 3; } catch (NoSuchFieldError ignored) {}
        try { scrollStateMap[5] = 4; } catch (NoSuchFieldError ignored) {}
        try { scrollStateMap[0] = 5; } catch (NoSuchFieldError ignored) {}
        try { scrollStateMap[4] = 6; } catch (NoSuchFieldError ignored) {}
        try { scrollStateMap[6] = 7; } catch (NoSuchFieldError ignored) {}

        // The first cases come in pairs far apart in index: 3 and 33 as cases 1 and 2, then 4 and
        // 34 as cases 3 and 4.
        try { menuActionMap[3] = 1; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[33] = 2; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[4] = 3; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[34] = 4; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[5] = 5; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[6] = 6; } catch (NoSuchFieldError ignored) {}
        // After index 6, cases follow no index order. Index 11 reaches case 7, and index 16
        // reaches case 8.
        try { menuActionMap[11] = 7; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[16] = 8; } catch (NoSuchFieldError ignored) {}
        // Indices 42 to 45 form one run, cases 9 to 12.
        try { menuActionMap[42] = 9; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[43] = 10; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[44] = 11; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[45] = 12; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[7] = 13; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[8] = 14; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[10] = 15; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[20] = 16; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[14] = 17; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[21] = 18; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[23] = 19; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[24] = 20; } catch (NoSuchFieldError ignored) {}
        // Indices 1 and 2 are the lowest set here, yet they take cases 21 and 22.
        try { menuActionMap[1] = 21; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[2] = 22; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[9] = 23; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[12] = 24; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[13] = 25; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[15] = 26; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[17] = 27; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[18] = 28; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[19] = 29; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[22] = 30; } catch (NoSuchFieldError ignored) {}
        // Index 32 takes case 31. Then indices 35 to 38 take cases 32 to 35.
        try { menuActionMap[32] = 31; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[35] = 32; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[36] = 33; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[37] = 34; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[38] = 35; } catch (NoSuchFieldError ignored) {}
        // Index 40 is set before 39, so 40 reaches case 36 and 39 reaches case 37, the highest of
        // this table's 37 cases.
        try { menuActionMap[40] = 36; } catch (NoSuchFieldError ignored) {}
        try { menuActionMap[39] = 37; } catch (NoSuchFieldError ignored) {}
        // This table is keyed by each constant's ordinal, not by a fixed number. Reordering the
        // EffectType constants moves the slots, but each constant still reaches the same case.
        // Here the caught NoSuchFieldError can come from reading a constant the loaded EffectType
        // does not have; that slot then stays 0.
        try { effectTypeMap[EffectType.CLICKEFFECT.ordinal()] = 1; } catch (NoSuchFieldError ignored) {}
        try { effectTypeMap[EffectType.WITHEFFECT.ordinal()] = 2; } catch (NoSuchFieldError ignored) {}
        // The name AFTETEFFECT must match the enum constant exactly. A runtime EffectType without
        // that constant raises NoSuchFieldError here, and this catch swallows it.
        try { effectTypeMap[EffectType.AFTETEFFECT.ordinal()] = 3; } catch (NoSuchFieldError ignored) {}
    }
}
