package popup;

/**
 * A popup that holds the document's tag place (InstanceManager.dataManager): while it shows, the
 * page and angle tags are not shown over it.
 */
public final class PopupState {
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public boolean isActive() {
        return showing;
    }
}
