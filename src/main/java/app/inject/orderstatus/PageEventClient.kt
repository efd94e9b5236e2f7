/*
 * Forwards WebView navigation callbacks to one optional PageListener, which receives nothing until
 * setListener is called. Each page start clears an error flag and records the started URL. The
 * error callbacks set that flag, and onCommitVisible later receives it. Whether a failure reaches
 * onLoadFailed depends on strictUrlMatch: with it, only a failure of the started URL is forwarded;
 * without it, any failure that BlockRules does not match is forwarded. Both URL-loading overrides
 * leave the decision to the listener.
 */
package app.inject.orderstatus

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PageEventClient(
    private val ignoreSslErrors: Boolean = false,
    private val strictUrlMatch: Boolean = false
) : WebViewClient() {

    private var listener: PageListener? = null
    /**
     * Either error callback sets this flag, and only onPageStarted resets it, so failures of
     * subresources raise it as well as failures of the main page.
     */
    private var pageError = false
    private var currentUrl = ""

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        pageError = false
        // A null URL becomes empty, so strict matching then succeeds only for a failing URL that
        // is also empty.
        currentUrl = url ?: ""
        listener?.onPageStarted()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished()
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onCommitVisible(pageError)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // A null URL returns here before the flag is set, whereas the request-based overload below
        // sets the flag first.
        if (failingUrl == null) return
        pageError = true
        // In strict mode only a failure of the main page is reported; otherwise every failure not matched by a block rule
        if (strictUrlMatch) {
            if (failingUrl == currentUrl) listener?.onLoadFailed()
        } else if (!FailedRequest(failingUrl, errorCode, description).shouldBlock()) {
            listener?.onLoadFailed()
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        pageError = true
        if (request == null || error == null) return
        if (strictUrlMatch) {
            if (request.url.toString() == currentUrl) listener?.onLoadFailed()
        } else if (!FailedRequest(request, error).shouldBlock()) {
            listener?.onLoadFailed()
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // With the flag set, the handler is cancelled, so the resource does not load; otherwise
        // the superclass decides.
        if (ignoreSslErrors) handler?.cancel()
        else super.onReceivedSslError(view, handler, error)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
        listener?.shouldOverrideUrl(view, url ?: "") == true

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
        shouldOverrideUrlLoading(view, request?.url?.toString())

    interface PageListener {
        fun onCommitVisible(error: Boolean)
        fun onPageStarted()
        fun onLoadFailed()
        fun onPageFinished()
        fun shouldOverrideUrl(view: View?, url: String): Boolean
    }

    private class FailedRequest(val url: String, val errorCode: Int, val description: String?) {
        constructor(request: WebResourceRequest, error: WebResourceError) : this(
            url = request.url.toString(),
            errorCode = error.errorCode,
            description = error.description.toString()
        )

        fun shouldBlock(): Boolean = BlockRules.getRules().any {
            it(url, errorCode, description)
        }
    }
}
