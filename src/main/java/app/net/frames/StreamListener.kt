package app.net.frames

import app.socket.g_2

/**
 * Receives per-stream events: request headers, response headers, data and stream resets.
 */
interface StreamListener {

    fun onRequestHeaders(streamId: Int, requestHeaders: List<b_2>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<b_2>, inFinished: Boolean): Boolean

    fun onData(streamId: Int, source: g_2, byteCount: Int, inFinished: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: a_2)

    companion object {

        // @JvmField exposes NO_OP to Java callers as a plain static field.
        @JvmField
        val NO_OP: StreamListener = object : StreamListener {

            // The payload is skipped, not left unread, so the next read from source starts after
            // these byteCount bytes.
            override fun onData(streamId: Int, source: g_2, byteCount: Int, inFinished: Boolean): Boolean {
                source.skip(byteCount.toLong())
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<b_2>, inFinished: Boolean): Boolean {
                return true
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<b_2>) = true

            override fun onRstStream(streamId: Int, errorCode: a_2) {}
        }
    }
}
