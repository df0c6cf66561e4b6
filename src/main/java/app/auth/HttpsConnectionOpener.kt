/*
 * Opens an HttpURLConnection for a Uri, for AppAuth's ConnectionBuilder and for
 * UriConnectionOpener callers. Any scheme other than https is rejected with an
 * IllegalArgumentException, and both timeouts come from the settings.
 */
package app.auth

import android.net.Uri
import com.elrano.mobilecho.abl.core.JavaSettings
import net.openid.appauth.connectivity.ConnectionBuilder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import net.jalvovia.UriConnectionOpener

class HttpsConnectionOpener(val settings: JavaSettings) : ConnectionBuilder,
    UriConnectionOpener {
    @Throws(IOException::class)
    public override fun openConnection(uri: Uri): HttpURLConnection {
        require("https" == uri.getScheme()) { "scheme or uri must be https" }

        val connection = (URL(uri.toString()).openConnection() as HttpURLConnection)

        // A configured timeout of zero or less falls back to 15 seconds, so 0 gives 15000 ms and
        // 20 gives 20000 ms.
        connection.setConnectTimeout(
            TimeUnit.SECONDS.toMillis(
                (if (this.settings.getHttpTimeout() > 0) this.settings.getHttpTimeout() else 15).toLong()
            ).toInt()
        )
        connection.setReadTimeout(
            TimeUnit.SECONDS.toMillis(
                (if (this.settings.getHttpTimeout() > 0) this.settings.getHttpTimeout() else 15).toLong()
            ).toInt()
        )

        return connection
    }
}
