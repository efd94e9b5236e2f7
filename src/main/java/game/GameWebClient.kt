/*
 * Watches a WebView's page loads and passes start, visible, finish and error events to one
 * PageListener, which is null between removeListener and setListener. onPageStarted resets
 * currentUrl and hasError. The error callbacks and onPageCommitVisible then read them. With
 * filterErrors, an error is reported only when its URL equals the page URL; without it, an error
 * is reported unless a filter from ErrorFilters matches. Link navigation is decided by the
 * listener's shouldOverrideUrl, and loading proceeds in the WebView when there is no listener.
 */
package game

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class GameWebClient(private val ignoreSslErrors: Boolean, private val filterErrors: Boolean)
    : WebViewClient() {

    interface PageListener {
        /**
         * Receives whether any error, filtered or not, arrived since the last page start; the
         * empty default lets listeners ignore it.
         */
        fun onLoadingChanged(isFailed: Boolean) {}

        fun shouldOverrideUrl(view: View, url: String): Boolean = false

        fun onPageStarted()

        fun onError()

        fun onPageFinished()
    }

    /**
     * Wraps one failed load for the filters. For example, url "main.JS" with ERROR_HOST_LOOKUP
     * matches the first filter because the suffix check ignores case, so isIgnorable returns true.
     */
    private class FailedRequest(private val url: String, private val errorCode: Int, private val description: String?) {

        constructor(request: WebResourceRequest, error: WebResourceError) : this(request.url.toString(), error.errorCode, error.description.toString())

        fun isIgnorable(): Boolean = filters.any { it(url, errorCode, description) }
    }

    private var failureOf: PageListener? = null
    private var hasError = false
    /**
     * Holds the URL from the last onPageStarted, with null stored as "", and is compared by exact
     * string equality with failing URLs.
     */
    private var currentUrl = ""

    fun setListener(listener: PageListener) {
        this.failureOf = listener
    }

    fun removeListener() {
        this.failureOf = null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        hasError = false
        currentUrl = url.orEmpty()
        failureOf?.onPageStarted()
        super.onPageStarted(view, url, favicon)
    }

    private fun failedRequest(request: WebResourceRequest, error: WebResourceError): FailedRequest =
            FailedRequest(request, error)


    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Set before the null check, so even an error with a null request or error marks the page
        // as failed.
        hasError = true
        if (request == null || error == null) return
        if (filterErrors) {
            // Only the main page's own failure is reported; errors on sub-resources are dropped in
            // this mode.
            if (request.url.toString() == currentUrl) {
                failureOf?.onError()
            }
        } else {
            if (!failedRequest(request, error).isIgnorable()) {
                failureOf?.onError()
            }
        }

        super.onReceivedError(view, request, error)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Unlike the request overload, a null URL returns here before hasError is set.
        failingUrl ?: return
        hasError = true
        if (filterErrors) {
            if (failingUrl == currentUrl) {
                failureOf?.onError()
            }
        } else if (!failedResource(failingUrl, errorCode, description).isIgnorable()) {
            failureOf?.onError()
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    private fun failedResource(url: String, errorCode: Int, description: String?): FailedRequest =
            FailedRequest(url, errorCode, description)

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
            failureOf?.shouldOverrideUrl(view, url.orEmpty()) ?: false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
            shouldOverrideUrlLoading(view, request?.url?.toString())

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // Reports hasError once the page first becomes visible; errors arriving after this point
        // do not trigger a new call.
        failureOf?.onLoadingChanged(hasError)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        failureOf?.onPageFinished()
    }
}
