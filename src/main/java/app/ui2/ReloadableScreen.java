package app.ui2;

/** A screen that loads its content again when its text changes (app.bookmark.DispatchingTextWatcher's other kinds). */
public interface ReloadableScreen {
    void reload();
}
