package unnamed;

/**
 * What a document fragment hands out from getUiObserver(): the flags of its touch table menu
 * (OptionFlags is the one implementation).
 */
public interface UiObserver {
}
