package unnamed;

/**
 * Ordinal lookup table used by switches over {@link com.privenex.office.ActionMode2}.
 */
public abstract class DocumentTypeSwitchMap {
    /**
     * Sized by ActionMode2.values(); unset entries stay 0, which matches no case label.
     */
    public static final int[] $SwitchMap$com$privenex$office$PanelMode = new int[com.privenex.office.ActionMode2.values().length];

    static {
        // Catching NoSuchFieldError leaves the entry 0 when ActionMode2 lacks that constant, instead
        // of failing class initialisation.
        try {
            $SwitchMap$com$privenex$office$PanelMode[com.privenex.office.ActionMode2.TTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$PanelMode[com.privenex.office.ActionMode2.FIND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$PanelMode[com.privenex.office.ActionMode2.PAGE_MOVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
