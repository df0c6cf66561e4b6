package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for a runtime permission on behalf of the core's request; the answer comes back to
 * MainActivity.onRequestPermissionsResult under request code 102.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestPermission(Activity activity, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 102);
    }
}
