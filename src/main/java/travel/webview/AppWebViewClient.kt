/*
 * Adapts WebView callbacks to a smaller PageListener and decides which load errors reach it.
 * onPageStarted resets the error flag and records the URL, both error callbacks can set the flag,
 * and onPageCommitVisible reports it, so the flag describes the current load. With
 * ignoreFrameErrors off, an error is reported unless a rule in ignorableErrorRules matches it.
 * With it on, only errors for the URL recorded at page start are reported. URL overriding goes to
 * the listener and yields false when none is set.
 */
package travel.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AppWebViewClient(
    private val ignoreSslErrors: Boolean = false,
    private val ignoreFrameErrors: Boolean = false
) : WebViewClient() {
    /**
     * Compared with failing URLs when frame errors are ignored, so failures of other resources
     * stay silent.
     */
    private var lastUrl: String = ""
    private var listener: PageListener? = null
    private var hasError: Boolean = false

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    fun clearListener() {
        listener = null
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageVisible(hasError)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        hasError = false
        lastUrl = url ?: ""
        listener?.onPageStarted()
        super.onPageStarted(view, url, favicon)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Returns before setting hasError, so an error without a URL leaves the page's error state
        // unchanged.
        if (failingUrl == null) {
            return
        }

        hasError = true
        if (!ignoreFrameErrors) {
            if (!buildUrlError(failingUrl, errorCode, description).isIgnorable()) listener?.onLoadError()
        } else {
            if (failingUrl == lastUrl) {
                listener?.onLoadError()
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url?.toString())
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // When the flag is set, the handler is cancelled instead of going to the superclass
        // handling.
        if (ignoreSslErrors) {
            handler?.cancel()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return listener?.onOverrideUrl(view, url.orEmpty()) ?: false
    }

    /**
     * Sets hasError even when the request or the response is null, but reporting and the
     * superclass call need both.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceError?) {
        hasError = true
        if (request != null && errorResponse != null) {
            if (!ignoreFrameErrors) {
                if (!buildRequestError(request, errorResponse).isIgnorable()) listener?.onLoadError()
            } else {
                if (request.url.toString() == lastUrl) {
                    listener?.onLoadError()
                }
            }
            super.onReceivedError(view, request, errorResponse)
        }
    }

    private fun buildRequestError(request: WebResourceRequest, errorResponse: WebResourceError) =
        LoadError(request, errorResponse)

    private fun buildUrlError(url: String, errorCode: Int, description: String?) =
        LoadError(url, errorCode, description)

    private class LoadError(
        val url: String,
        val errorCode: Int,
        val description: String?
    ) {
        constructor(request: WebResourceRequest, error: WebResourceError) :
            this(request.url.toString(), error.errorCode, error.description.toString())

        // True when any rule matches. The current rules check only the error code and the URL
        // suffix, never the description.
        fun isIgnorable(): Boolean {
            return ignorableErrorRules.any { it(url, errorCode, description) }
        }
    }

    /**
     * Only onLoadError and onPageFinished must be implemented, and the other members have
     * defaults.
     */
    interface PageListener {
        fun onPageVisible(hasError: Boolean) { /* optional for implementation */ }
        fun onPageStarted() { /* optional for implementation */ }
        fun onLoadError()
        fun onPageFinished()
        fun onOverrideUrl(view: View, url: String): Boolean = false
    }
}
