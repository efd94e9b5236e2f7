/*
 * Fetches a document over HTTPS with the given socket factory and a JSON Accept header. It reads
 * the whole body as text and returns whatever the caller's parser produces. The connect and read
 * timeouts both use timeoutMillis, which is 1500 ms unless another value is given. Any failure,
 * including one thrown by the parser, is logged and rethrown unchanged.
 */
package config.remote

import android.util.Log
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Loads a JSON document over HTTPS and hands its text to a parser.
 */
class ConfigLoader(
    private val url: URL,
    private val socketFactory: SSLSocketFactory,
    private val timeoutMillis: Int = DEFAULT_TIMEOUT_MS
) {

    @Throws(IOException::class)
    fun <T> load(parse: (String) -> T): T {
        try {
            val connection = url.openConnection() as HttpsURLConnection
            connection.setRequestProperty("Accept", "application/json")
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis
            connection.sslSocketFactory = socketFactory
            // use closes the reader, and with it the stream, even when parse throws.
            return connection.inputStream.bufferedReader().use { reader ->
                parse(reader.readText())
            }
        } catch (error: Throwable) {
            Log.e(TAG, "Failed loading from network $url: $error")
            throw error
        }
    }

    companion object {
        private const val TAG = "LoaderApi"
        private const val DEFAULT_TIMEOUT_MS = 1500
    }
}
