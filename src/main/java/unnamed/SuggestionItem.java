package unnamed;

/**
 * One word the engine asks the spell checker about: its text, page and position, and the bounds
 * of its mark on the page (InputEventQueue collects them, SpellCheckListener checks them).
 */
public final class SuggestionItem {
    public String text;
    public int pageNum;
    public int posX;
    public int posY;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
