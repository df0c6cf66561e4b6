/*
 * Answers whether the device has a connected active network, optionally requiring it to be Wi-Fi,
 * by querying the application's ConnectivityManager.
 */
package access;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.elrano.mobilecho.abl.app.BaseApplication;

public abstract class NetworkUtil {

    public static final int NONE = 0;

    static {
        TelephonyManager phoneManager = (TelephonyManager) BaseApplication.app.getSystemService(
                Context.TELEPHONY_SERVICE);
    }

    public static boolean isNetworkAvailable(boolean wifiOnly) {
        ConnectivityManager connManager = (ConnectivityManager) BaseApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        // With wifiOnly false any connected type counts; with it true, a connected mobile network
        // still yields false.
        return activeNetwork != null && activeNetwork.isConnected() && (!wifiOnly || activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
