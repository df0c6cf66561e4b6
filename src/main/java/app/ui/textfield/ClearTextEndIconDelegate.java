package app.ui.textfield;

/**
 * The clear-text end icon of a text field (Material's ClearTextEndIconDelegate, package-private
 * there): animateIcon shows or hides its icon.
 */
public abstract class ClearTextEndIconDelegate {
    public abstract void animateIcon(boolean show);
}
