/*
 * Follows one WebView page load and reports its stages to an optional PageListener: start, first
 * visible commit with an error flag, finish, and failures. onPageStarted clears the error flag and
 * records the URL, so flag and URL always describe the latest load. Without matchCurrentUrl,
 * errors are reported unless ErrorRules marks them ignorable. With matchCurrentUrl, they are
 * reported only when the failing URL equals the recorded page URL. Decisions on URL overriding go
 * to the listener; with no listener, the client does not override.
 */
package app.home

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PageLoadWebViewClient(
    private val ignoreSslErrors: Boolean = false,
    private val matchCurrentUrl: Boolean = false
) : WebViewClient() {

    interface PageListener {
        fun onCommitVisible(hasError: Boolean)
        fun onLoadStarted()
        fun onLoadError()
        fun onLoadFinished()
        fun shouldOverride(view: View, uri: String): Boolean
    }

    private var listener: PageListener? = null
    /**
     * Set by any received error, including subresource ones and ignorable ones, and read at
     * commit-visible time.
     */
    private var hasError = false
    private var currentUrl = ""

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        hasError = false
        currentUrl = url.orEmpty()
        listener?.onLoadStarted()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onCommitVisible(hasError)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onLoadFinished()
    }

    /**
     * Without a listener this returns false, so the WebView loads the URL itself; a null URL
     * reaches the listener as an empty string.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
        listener?.shouldOverride(view, url.orEmpty()) ?: false

    /**
     * Funnels into the string overload, so both override paths share one listener decision.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
        shouldOverrideUrlLoading(view, request?.url?.toString())

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // The flag is raised before the null checks, even for errors that are never reported.
        hasError = true
        if (request != null && error != null) {
            if (!matchCurrentUrl) {
                if (!createRequestError(request, error).isIgnorable())
                    listener?.onLoadError()
            } else {
                if (request.url.toString() == currentUrl)
                    listener?.onLoadError()
            }
            super.onReceivedError(view, request, error)
        }
    }

    /**
     * A null failingUrl returns early, so hasError stays unchanged and nothing is reported.
     */
    override   fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (failingUrl == null)
            return
        hasError = true
        if (!matchCurrentUrl) {
            if (!createUrlError(failingUrl, errorCode, description).isIgnorable())
                listener?.onLoadError()
        } else {
            if (failingUrl == currentUrl)
                listener?.onLoadError()
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    private fun createRequestError(request: WebResourceRequest, error: WebResourceError): LoadError =
        LoadError(request, error)

    private fun createUrlError(url: String, errorCode: Int, description: String?): LoadError =
        LoadError(url, errorCode, description)

    private class LoadError(
        private val url: String,
        private val errorCode: Int,
        private val description: String?
    ) {
        // Converts a request-based error into the URL, code and description form that the rules
        // test.
        constructor(request: WebResourceRequest, error: WebResourceError) :
                this(request.url.toString(), error.errorCode, error.description.toString())

        // An error matching any of the rules is not reported as a page load failure
        fun isIgnorable(): Boolean = ErrorRules.rules.any { it(url, errorCode, description) }
    }
}
