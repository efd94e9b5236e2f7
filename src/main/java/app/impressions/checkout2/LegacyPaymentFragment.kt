/*
 * Runs the event ticket payment flow inside a WebView. On show, the view model builds the payment
 * URL from the seance manifest, and the URL state callback loads it into the WebView. The
 * WebViewClient watches navigation: a 404 on the main URL, or any URL containing "/404", shows a
 * can't-buy message and dismisses the parent dialog. A payment_success URL hands its last path
 * segment to the view model to fetch the reserved order. The page can also close the parent dialog
 * through the "AndroidNative" JavaScript bridge.
 */
package app.impressions.checkout2

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import filters.DismissibleDialog
import di.jwt.EventSeanceManifest as EventSeanceSelectionManifest
import ru.melrano.syrovel.R

class LegacyPaymentFragment : BaseVmFragment<PaymentViewModel>() {

    companion object Factory {
        private const val KEY_EVENT_SEANCE_MANIFEST = "KEY_EVENT_SEANCE_MANIFEST"

        fun newInstance(eventSeanceSelectionManifest: EventSeanceSelectionManifest) =
            LegacyPaymentFragment().apply {
                arguments = bundleOf(
                    KEY_EVENT_SEANCE_MANIFEST to eventSeanceSelectionManifest
                )
            }
    }

    /**
     * Read from the arguments on every access. Throws NullPointerException when the key is absent
     * and IllegalStateException when the value is of another type.
     */
    private val seanceManifest: EventSeanceSelectionManifest
        @SuppressLint("UseRequireInsteadOfGet")
        get() {
            val serializable = arguments!!.getSerializable(KEY_EVENT_SEANCE_MANIFEST)
                ?: throw NullPointerException("This fragment requires an object set for key KEY_EVENT_SEANCE_MANIFEST")
            if (serializable !is EventSeanceSelectionManifest) {
                throw IllegalStateException("Provided object must be EventSeanceManifest")
            }
            return serializable
        }

    override val viewModel: PaymentViewModel by lazy {
        createViewModel(PaymentViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_basic_webview

    // Exposed to the loaded page as "AndroidNative"
    private inner class JavaScriptBridge {

        @JavascriptInterface
        fun close() {
            // WebView calls JavaScript interface methods off the main thread, so the dismiss is
            // posted to the UI thread. It does nothing unless the parent is a DismissibleDialog.
            activity?.runOnUiThread {
                (parentFragment as? DismissibleDialog)?.dismiss()
            }
        }
    }

    override fun onAttach(vm: PaymentViewModel) {
        vm.urlState.bindStateFn {
            // Skips the load when the WebView already shows this URL, so a repeated state emission
            // does not reload the page.
            requireView().findViewById<WebView>(R.id.webview)
                .takeIf { webView ->
                    webView.url != it
                }
                ?.loadUrl(it)
        }
    }

    override fun onShow(vm: PaymentViewModel) {
        super.onShow(vm)
        vm.loadPaymentUrl(seanceManifest)
    }

    /**
     * Has an effect only when hosted by a DismissibleDialog, and the message is shown before the
     * dialog is dismissed.
     */
    private fun showCantBuyError() {
        (parentFragment as? DismissibleDialog)?.run {
            getString(R.string.impressions_payment_cant_buy_this_ticker)
                .let {
                    showMessage(it)
                    dismiss()
                }
        }
    }

    override fun initViews(view: View) {
        WebView.setWebContentsDebuggingEnabled(false)

        view.findViewById<WebView>(R.id.webview).run {
            clearCache(true)
            clearFormData()

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true

            webViewClient = object : WebViewClient() {
                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Only a 404 for the exact URL held in urlState counts, so HTTP errors on
                    // subresources such as images or scripts are ignored.
                    if (request.url.toString() == viewModel.urlState.getOrDefault("") &&
                        errorResponse.statusCode == 404
                    ) {
                        showCantBuyError()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val url = request.url.toString()
                    // Returning true stops the WebView from navigating to the error page.
                    if (url.contains("/404")) {
                        showCantBuyError()
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Goes through the fragment's own view, which may already be null if the page
                    // finishes after the view is destroyed.
                    this@LegacyPaymentFragment.view?.findViewById<ProgressBar>(R.id.progressbar_impressions_payment)?.visibility = View.GONE
                }

                override fun doUpdateVisitedHistory(
                    view: WebView,
                    url: String?,
                    isReload: Boolean
                ) {
                    if (url == null) return
                    // The order hash is the last path segment: for
                    // ".../events/payment_success/ab12" it is "ab12". A path ending in '/' gives
                    // an empty segment and shows the can't-buy error instead.
                    if (url.contains("/events/payment_success/", true)) {
                        Uri.parse(url).path?.substringAfterLast('/')
                            ?.takeIf {
                                it.isNotEmpty()
                            }
                            ?.let {
                                viewModel.fetchReservedOrder(it)
                            }
                            ?: showCantBuyError()
                    }

                    super.doUpdateVisitedHistory(view, url, isReload)
                }
            }

            addJavascriptInterface(JavaScriptBridge(), "AndroidNative")

            val cookieManager = CookieManager.getInstance()
            // Third-party cookies are accepted for this WebView instance only, because the setting
            // is applied per WebView.
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }
    }

    override fun getAnalyticsEventName(): String = "Legacy Impressions Payment"

}
