package app.ui;

/**
 * An activity that shows the app lock screen and hosts the password form on it.
 */
public interface LockScreenHost extends PasswordFormHost {
}
