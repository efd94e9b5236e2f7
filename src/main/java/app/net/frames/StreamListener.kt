/*
 * Receives per-stream HTTP/2 events from okhttp's frame types: request headers, response headers,
 * data payloads and stream resets, each keyed by stream id. NO_OP accepts every event and does
 * nothing with it, returning true for every Boolean callback.
 */
package app.net.frames

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamListener {

    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {

        @JvmField
        val NO_OP: StreamListener = object : StreamListener {

            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
                // Consumes exactly byteCount bytes so the payload is not left unread in the
                // source.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean {
                return true
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>) = true

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
