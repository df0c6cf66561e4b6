package unnamed;

/**
 * The PDF inline menu's state switch (PdfMainInlineMenu.menuState, one-based): state 1 adds
 * nothing more, state 2 (a hyperlink) leaves only RUN_HYPERLINK (case 1), state 3 (an annotation)
 * adds DELETE_ANNOTATION (case 2).
 */
public final class PdfInlineMenuSwitchMaps {
    public static final int[] menuStates = {0, 1, 2};

    private PdfInlineMenuSwitchMaps() {
    }
}
