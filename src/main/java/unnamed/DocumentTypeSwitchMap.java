package unnamed;

/**
 * Ordinal lookup table used by switches over {@link com.privenex.office.PanelMode}.
 */
public abstract class DocumentTypeSwitchMap {
    /**
     * Sized by PanelMode.values(); unset entries stay 0, which matches no case label.
     */
    public static final int[] $SwitchMap$com$privenex$office$PanelMode = new int[com.privenex.office.PanelMode.values().length];

    static {
        // Catching NoSuchFieldError leaves the entry 0 when PanelMode lacks that constant, instead
        // of failing class initialisation.
        try {
            $SwitchMap$com$privenex$office$PanelMode[com.privenex.office.PanelMode.TTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$PanelMode[com.privenex.office.PanelMode.FIND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$PanelMode[com.privenex.office.PanelMode.PAGE_MOVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
