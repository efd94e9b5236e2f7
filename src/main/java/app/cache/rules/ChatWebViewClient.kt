/*
 * Turns WebView navigation and load callbacks into the smaller Listener protocol the chat screen
 * uses. onPageStarted resets a per-page error flag and records the page URL. Either
 * onReceivedError overload sets the flag and tells the listener unless the error is filtered out.
 * onPageCommitVisible then reports whether an error happened, and onPageFinished signals the end
 * of loading. Link decisions go to the listener, and the WebView handles a link itself when no
 * listener is set.
 */
package app.cache.rules

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ChatWebViewClient(
    ignoreSslErrors: Boolean = false,
    private val strictMatch: Boolean = false
) : WebViewClient() {
    interface Listener {
        fun onPageAboutToLoad(received: Boolean)

        fun onLoadingBegin()

        fun onReceivedError()

        fun onLoadingEnd()

        fun shouldOverrideUrl(view: View, url: String): Boolean
    }

    /**
     * Null after clearListener, and every callback then does only its default work.
     */
    private var listener: Listener? = null
    /**
     * Set by any error since the last onPageStarted, including ones filtered away from the
     * listener.
     */
    private var receivedError: Boolean = false
    /**
     * Strict mode passes on only errors for this main page URL.
     */
    private var pageUrl: String = ""

    private fun createWebError(
        url: String,
        code: Int,
        description: String?
    ): WebError = WebError(url, code, description)

    private fun createWebError(
        request: WebResourceRequest,
        error: WebResourceError
    ): WebError = WebError(request, error)

    private class WebError(
        val url: String,
        val errorCode: Int,
        val description: String?
    ) {
        // True when any CacheRules filter accepts the error. With no filters, every error is
        // reported.
        fun isBlocked(): Boolean {
            return CacheRules.getFilters().any {
                it.invoke(url, errorCode, description.orEmpty())
            }
        }

        constructor(request: WebResourceRequest, error: WebResourceError) : this(
            request.url.toString(),
            error.errorCode,
            error.description.toString()
        )
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageAboutToLoad(receivedError)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onLoadingEnd()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        receivedError = false
        pageUrl = url ?: ""
        listener?.onLoadingBegin()
        super.onPageStarted(view, url, favicon)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // A null URL ends the callback without setting the flag or calling super.
        failingUrl ?: return
        receivedError = true
        // Non-strict mode reports whatever no filter blocks. Strict mode reports only failures of
        // the page URL itself, so a missing image on the page goes unreported.
        when (strictMatch) {
            false -> {
                if (!createWebError(failingUrl, errorCode, description).isBlocked()) {
                    listener?.onReceivedError()
                }
            }
            true -> {
                if (failingUrl == pageUrl) {
                    listener?.onReceivedError()
                }
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Certificate errors are never bypassed: the page gets the user token through the JS bridge
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // A null URL is passed on as an empty string.
        return listener?.shouldOverrideUrl(view, url ?: "") ?: false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // The request form delegates to the string form, so both share one decision.
        return shouldOverrideUrlLoading(view, request?.url?.toString())
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // The flag is set even when request or error is null, though then nothing is reported and
        // super is not called.
        receivedError = true
        if (request != null && error != null) {
            when (strictMatch) {
                false -> {
                    if (!createWebError(request, error).isBlocked()) {
                        listener?.onReceivedError()
                    }
                }
                true -> {
                    if (request.url.toString() == pageUrl) {
                        listener?.onReceivedError()
                    }
                }
            }
            super.onReceivedError(view, request, error)
        }
    }
}
