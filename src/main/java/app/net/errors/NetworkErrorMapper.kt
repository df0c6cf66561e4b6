/*
 * Turns an exception into a numeric status code and a fixed error message, both written onto a
 * NetworkResponse. It also tests whether an SSL failure came from certificate checking.
 */
package app.net.errors

import com.elrano.mobilecho.abl.app.BaseApplication
import net.jalvovia.UriConnectionOpener
import app.request.NetworkResponse
import com.elrano.mobilecho.R
import java.io.InterruptedIOException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Maps exception types to operation status codes.
 */
class NetworkErrorMapper {

    /**
     * Keys are exact classes. Subclasses are matched only through the superclass walk in mapError.
     */
    val codes: Map<Class<*>, Int>
    var connectionBuilder: UriConnectionOpener? = null

    constructor(connectionBuilder: UriConnectionOpener) : this() {
        this.connectionBuilder = connectionBuilder
    }

    constructor() {
        codes = mapOf(
            Exception::class.java to -1,
            TimeoutException::class.java to -3,
            InterruptedIOException::class.java to -3,
            IllegalArgumentException::class.java to -4
        )
    }

    fun mapError(e: Exception, response: NetworkResponse) {
        //search for the class, walking up the superclasses
        var curClass: Class<*>? = e::class.java
        var code = -1
        // The walk starts at the exception's own class. A SocketTimeoutException resolves through
        // InterruptedIOException to -3. Because Exception is mapped, every exception resolves by
        // -1 at the latest.
        while (curClass != null) {
            val codeForClass = codes[curClass]
            if (codeForClass != null) {
                code = codeForClass
                break
            }
            curClass = curClass.superclass
        }
        response.statusCode = code
        // string resource id
        response.statusMessage = BaseApplication.app.getString(R.string.network_error)
    }

    companion object {
        fun isCertificateError(e: SSLException): Boolean
        {
            // && binds tighter than ||, so this is true for any peer-unverified error, or for a
            // CertificateException cause whose own cause is a CertPathValidatorException.
            return (e is SSLPeerUnverifiedException) || e.cause is CertificateException
                    && (e.cause as CertificateException).cause is CertPathValidatorException
        }
    }
}
