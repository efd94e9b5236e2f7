package app.brivozo

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient that reports page load events and load errors to a [WebViewListener].
 *
 * Features:
 * - Supports custom error filtering
 * - Handles SSL errors based on configuration
 * - Manages error state for UI updates
 *
 * @param ignoreSslErrors Whether to ignore SSL certificate errors
 * @param strictErrorMatching Whether to use strict URL matching for errors
 */
class ErrorAwareWebViewClient(
    private val ignoreSslErrors: Boolean = false,
    private val strictErrorMatching: Boolean = false
) : WebViewClient() {

    private var hasError = false
    private var currentUrl = ""
    private var listener: WebViewListener? = null

    /**
     * Interface for communicating page load events.
     */
    interface WebViewListener {
        fun onPageStarted()
        fun onPageFinished()
        fun onLoadError()
        fun onCommitVisible(hasError: Boolean)
        fun shouldOverrideUrl(view: View, url: String): Boolean
    }

    /**
     * Sets the listener for page load events.
     * @param webViewListener Listener to receive callbacks
     */
    fun setListener(webViewListener: WebViewListener) {
        this.listener = webViewListener
    }

    /**
     * Clears the current listener.
     */
    fun clearListener() {
        this.listener = null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        hasError = false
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
        listener?.onCommitVisible(hasError)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        if (failingUrl == null) return
        hasError = true
        if (!strictErrorMatching) {
            if (!createErrorInfo(failingUrl, errorCode, description).isBlocked()) {
                listener?.onLoadError()
            }
        } else if (failingUrl == currentUrl) {
            listener?.onLoadError()
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request != null && error != null) {
            if (!strictErrorMatching) {
                if (!request.toErrorInfo(error).isBlocked()) {
                    hasError = true
                    listener?.onLoadError()
                }
            } else if (request.url.toString() == currentUrl) {
                hasError = true
                listener?.onLoadError()
            }
            super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (ignoreSslErrors) {
            handler?.cancel()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return listener?.shouldOverrideUrl(view, url ?: "") ?: false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url?.toString())
    }

    /**
     * Holds error information.
     */
    private class WebErrorInfo(
        val url: String,
        val errorCode: Int,
        val description: String?,
    ) {
        /**
         * Checks if this error should be blocked from being displayed.
         */
        fun isBlocked(): Boolean = resourceErrorFilters.any { filter ->
            filter(url, errorCode, description)
        }
    }

    /**
     * Extension function to convert WebResourceRequest to WebErrorInfo.
     */
    private fun WebResourceRequest.toErrorInfo(error: WebResourceError) = WebErrorInfo(
        url = this.url.toString(),
        errorCode = error.errorCode,
        description = error.description.toString()
    )

    /**
     * Creates WebErrorInfo from basic parameters.
     */
    private fun createErrorInfo(url: String, errorCode: Int, description: String?) = WebErrorInfo(
        url = url,
        errorCode = errorCode,
        description = description
    )
}
