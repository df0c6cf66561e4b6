package app.ui;

/**
 * An activity that shows the wipe screen and hosts the backup reset screen, which closes it.
 */
public interface WipeScreenHost extends BackupResetHost {
}
