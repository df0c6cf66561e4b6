package unnamed;

/**
 * Told by the document view of a hardware Alt key press and of a key that may be a ribbon
 * shortcut.
 */
public interface AltKeyListener {
    void onAltKeyPressed();

    /** True when the key was taken as a ribbon shortcut. */
    boolean onProcessRibbonShortcut(int keyCode);
}
