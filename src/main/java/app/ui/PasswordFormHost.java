package app.ui;

/**
 * The password form's host, which opens the backup reset screen for it.
 */
public interface PasswordFormHost {
}
