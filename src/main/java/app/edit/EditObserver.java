package app.edit;

/** Told by EditManager when edit mode is switched on or off. */
public interface EditObserver {
    void onEditModeChanged();
}
