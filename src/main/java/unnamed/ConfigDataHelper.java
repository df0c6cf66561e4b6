/*
 * Static configuration lookups that always return false, null or 0, while sendEvent and
 * setConfigData do nothing, whatever their arguments.
 */
package unnamed;

import android.content.Context;

public abstract class ConfigDataHelper
{
    public static boolean getBooleanConfigData(final int n) {
        return false;
    }

    public static String getStringConfigData(final int n) {
        return null;
    }

    public static int getServiceListCount(final int n, final Context context) {
        return 0;
    }

    public static void sendEvent(final int n, final Context context) {
    }

    public static void setConfigData(final int n, final Object o) {
    }
}
