package app.camera;

/**
 * Why the storage permission is asked for, carried by the permission dialog as its "extra". The
 * order is read by ordinal: a refusal for APP_SETTINGS opens the app's system settings page, one
 * for FROM_COMMAND opens the file picker all the same.
 */
public enum PermissionReason {
    APP_SETTINGS,
    FROM_COMMAND
}
