/*
 * Turns a finished HttpURLConnection into a status, a message and body bytes on a NetworkResponse,
 * then reports completion. execute calls readResponse to map the HTTP code, stores the Pendingid
 * header and reads the body only when the mapped status is 0. readBody fills one reused buffer and
 * flushes it to the network-op manager each time it fills. The counters bufferedCount and
 * totalBytes are shared with finish. Every path ends in finish exactly once: IOExceptions go
 * through onIoError, which calls finish itself, so execute returns before its own call.
 */
package app.transfer

import app.component.ConnectionHolder
import app.net.errors.NetworkErrorMapper
import app.net.errors.RequestCompleter
import app.request.NetworkResponse
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.JavaCoreServiceName
import com.elrano.mobilecho.abl.core.JavaNetworkOpMgr
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.net.ssl.SSLException

class HttpResponseReader(
    val transfer: NetworkResponse,
    val errorMapper: NetworkErrorMapper,
    val completer: RequestCompleter,
) {
    /**
     * bufferedCount is the number of bytes in the current, not yet flushed buffer. totalBytes is
     * all bytes read so far. finish passes both on.
     */
    var bufferedCount = 0
    var totalBytes = 0

    @Throws(IOException::class)
    fun execute(client: ConnectionHolder) {
        val conn = client.connection as HttpURLConnection
        val responseCode = conn.responseCode
        if (200 <= responseCode) {
        }

        try {
            readResponse(client)

            val connection = client.connection as HttpURLConnection
            transfer.pendingId = connection.getHeaderField("Pendingid")

            // Only a 200 response, or an error body whose leading code decodes to 0, reaches the
            // body read.
            if (transfer.statusCode == 0 && !transfer.isCancelled) {
                val conn = client.connection as HttpURLConnection
                val inputStream = if (conn.responseCode >= 400) {
                    conn.errorStream
                } else {
                    conn.inputStream
                }
                val length = (client.connection as HttpURLConnection).contentLength
                readBody(inputStream, length.toLong())
            }

        } catch (e: IOException) {
            onIoError(e)
            return
        } catch (e: Exception) {
            errorMapper.mapError(e, transfer)
        }

        finish()
    }

    @Throws(IOException::class)
    fun readResponse(client: ConnectionHolder) {
        val conn = client.connection as HttpURLConnection
        transfer.statusCode = conn.responseCode
        transfer.statusMessage = conn.responseMessage

        // 200 becomes 0 and 401 becomes 1244. 404 keeps its HTTP code and gets a string-resource
        // message. Any other code reads its entire stream here.
        when (val responseCode = (client.connection as HttpURLConnection).responseCode) {
            200 -> {
                transfer.statusCode = 0
            }

            401 -> {
                transfer.statusCode = 1244
            }

            404 -> {
                transfer.statusMessage = BaseApplication.app.getString(R.string.common_more_than_limit)
            }

            else -> {
                val conn = client.connection as HttpURLConnection
                val inputStream = if (conn.responseCode >= 400) {
                    conn.errorStream
                } else {
                    conn.inputStream
                }

                val buffer = ByteArray(8192)
                val byteStream = ByteArrayOutputStream()

                var bytesRead: Int
                inputStream.use { stream ->
                    while (stream.read(buffer).also { bytesRead = it } != -1) {
                        byteStream.write(buffer, 0, bytesRead)
                    }
                }

                // The first four bytes are a little-endian int. For example, 2A 00 00 00 decodes
                // to 42. A body shorter than four bytes makes copyOfRange throw, which execute's
                // general catch passes to errorMapper.
                val allBytes = byteStream.toByteArray()

                // 分离前4字节（status code）和 body
                val bodyBytes = allBytes.copyOfRange(4, allBytes.size)
                val statusBytes = allBytes.copyOfRange(0, 4)

                val statusBuffer = ByteBuffer.wrap(statusBytes)
                statusBuffer.order(ByteOrder.LITTLE_ENDIAN)

                val statusCodeData: Int = statusBuffer.getInt()
                // Kotlin decodes these bytes as UTF-8.
                val bodyData: String = String(bodyBytes)

                transfer.statusCode = statusCodeData
                transfer.statusMessage = bodyData
            }
        }
    }

    fun onIoError(e: IOException) {
        e.toString()
        e.message
        val exType = e.javaClass
        val isSSLEx = e is SSLException
        // Non-SSL errors go to errorMapper. Certificate errors become 1790.
        if (!isSSLEx) {
            errorMapper.mapError(e, transfer)
        } else {
            val isCertError = NetworkErrorMapper.isCertificateError(e as SSLException)
            if (isCertError) {
                transfer.statusCode = 1790
            } else {
                // Look up the code of the nearest mapped superclass of the exception
                val errCodes = errorMapper.codes
                var statusCode = -1
                var type: Class<*>? = exType
                // Walks up the class chain to the nearest mapped type. If codes holds IOException
                // but not SSLException, an SSLHandshakeException resolves to IOException's code.
                // If no ancestor is mapped, the code is -1.
                while (type != null && !errCodes.containsKey(type)) {
                    type = type.superclass
                }
                if (type != null) {
                    statusCode = errCodes.getValue(type)
                }
                transfer.statusCode = statusCode
            }

        }
        finish()
    }

    @Throws(IOException::class)
    fun readBody(body: InputStream?, length: Long) {
        body?.use { inputStream ->
            val bufferSize = when {
                // An unknown length of -1 and lengths over 64 KiB both use a 65536-byte buffer.
                // Smaller bodies get an exact-size buffer. A length of 0 gives an empty buffer,
                // and the loop never runs.
                length < 0 -> 65536
                length > 65536 -> {
                    65536
                }
                else -> length.toInt()
            }

            val buffer = ByteArray(bufferSize)
            var bytesRead: Int
            transfer.buffer = buffer

            while (!transfer.isCancelled && (length < 0 || totalBytes < length)) {
                // A full buffer is reported with its byte count, then reused from offset 0. For a
                // 100000-byte body, one 65536 flush happens, and the remaining 34464 bytes stay
                // counted in bufferedCount for finish.
                if (bufferedCount >= bufferSize) {
                    transfer.bufferFullAt = bufferedCount
                    (BaseApplication.app.services[JavaCoreServiceName.NETWORK_OP_MGR] as JavaNetworkOpMgr)
                        .responseBufferFull(transfer, bufferedCount)
                    bufferedCount = 0
                }
                // Reads only into the free tail of the buffer, so a full buffer is always flushed
                // before it is overwritten.
                bytesRead = inputStream.read(buffer, bufferedCount, bufferSize - bufferedCount)
                if (bytesRead < 0)
                    break
                bufferedCount += bytesRead
                totalBytes += bytesRead
            }
        }
    }

    fun finish() {
        if (transfer.isCancelled) {
            // Cancellation overrides any earlier status with 1223.
            transfer.statusCode = 1223
        }
        val transfers = completer.manager
        // The manager is told about the unflushed tail and the total before completer.complete
        // runs on the request.
        transfers.completeRequest(transfer, bufferedCount, totalBytes)
        completer.complete(transfer.request)
    }
}
