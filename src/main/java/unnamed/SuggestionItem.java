package unnamed;

/**
 * One word the engine asked to spell-check, with where it stands: its page, its position and the
 * bounds the suggestion popup points at.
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
