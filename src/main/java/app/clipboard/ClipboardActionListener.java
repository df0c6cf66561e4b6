package app.clipboard;

/**
 * The listener of the main screen's clipboard bar (ClipboardView): the bar's buttons reach the
 * screen through it (an app.crash.AppHelper of kind 8 whose target is the MainActivity).
 */
public interface ClipboardActionListener {
}
