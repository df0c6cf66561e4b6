package validation;

/** Told by a text watcher (app.bookmark.DispatchingTextWatcher case 9) whether the entry is valid. */
public interface ValidityListener {
    void onValidityChanged(boolean valid);
}
