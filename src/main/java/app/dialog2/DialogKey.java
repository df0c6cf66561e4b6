package app.dialog2;

/** The key a BaseAlertDialogFragment is configured with (ActionType's constants). */
public interface DialogKey {
}
