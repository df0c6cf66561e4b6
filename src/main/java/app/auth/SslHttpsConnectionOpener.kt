/*
 * Opens https connections with the same timeout fallback as the plain opener, but turns off
 * automatic redirects and installs a TLS socket factory. The client key manager behind that
 * factory depends on the backend the SslBackendSelector reports. The factory is cached on the
 * selector, so every opener sharing that selector shares it, and it is rebuilt only when missing
 * or when the chosen key manager provider is pending.
 */
package app.auth

import android.net.Uri
import app.clientcert.SslBackend
import app.clientcert.SslBackendSelector
import com.elrano.mobilecho.abl.core.JavaSettings
import net.openid.appauth.connectivity.ConnectionBuilder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import net.jalvovia.UriConnectionOpener

class SslHttpsConnectionOpener(
    val settings: JavaSettings,
    val sslContextProvider: SslBackendSelector
) : ConnectionBuilder,
    UriConnectionOpener {
    @Throws(IOException::class)
    public override fun openConnection(uri: Uri): HttpURLConnection {
        require("https" == uri.getScheme()) { "scheme or uri must be https" }

        val connection = (URL(uri.toString()).openConnection() as HttpURLConnection)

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
        // Redirects are not followed, so a 3xx response reaches the caller as is instead of being
        // followed to another URL.
        connection.setInstanceFollowRedirects(false)

        if (connection is HttpsURLConnection) {
            val keyManagerProvider = when (this.sslContextProvider.getBackend()) {
                SslBackend.PRIVATE -> this.sslContextProvider.privateManager
                SslBackend.SYSTEM -> this.sslContextProvider.androidManager
                SslBackend.NONE -> this.sslContextProvider.dummyManager
            }


            // The cached factory is rebuilt when there is none yet or when the selected provider
            // is pending; otherwise the factory from an earlier call is reused.
            var sslSocketFactory: SSLSocketFactory?
            if (this.sslContextProvider.sslSocketFactory == null || keyManagerProvider.isPending()) {
                val keyManager = keyManagerProvider.keyManager
                // With no key manager the array is null, and SSLContext.init then uses the
                // provider's default key managers; the null trust manager argument likewise
                // selects the default trust managers.
                val keyManagers: Array<KeyManager?>? =
                    if (keyManager != null) arrayOf<KeyManager?>(keyManager) else null


                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(keyManagers, null, SecureRandom())

                sslSocketFactory = sslContext.getSocketFactory()
                this.sslContextProvider.sslSocketFactory = sslSocketFactory
            }
            sslSocketFactory = this.sslContextProvider.sslSocketFactory
            if (sslSocketFactory == null) { throw RuntimeException("Failed to initialize SSLSocketFactory") }

            (connection as HttpsURLConnection).setSSLSocketFactory(sslSocketFactory)
        }

        return connection
    }
}
