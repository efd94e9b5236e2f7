/*
 * Shows the ticket payment page in a web view and turns some of its navigations into native
 * actions. The view model publishes the page URL on urlEvents. Each show rebuilds it from the
 * EventSeanceManifest argument, and the observer loads it only when it differs from the current
 * page. Visiting a payment path opens the native checkout sheet. A missing reference, a 404 on the
 * main URL or any "/404" navigation asks the parent dialog to show a cannot-buy message and
 * dismiss itself. The page can also close that dialog through the AndroidNative JavaScript object.
 */
package di.jwt

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.impressions.checkout.OrderSheet
import app.support.showDialogIfAbsent
import filters.DismissibleDialog
import ru.melrano.syrovel.R

/**
 * Shows web-view for event ticket payment
 */
class PaymentWebViewFragment : BaseVmFragment<PaymentViewModel>() {

    /**
     * Returns title, a property set at construction, so it is ready before any analytics call.
     */
    override fun getAnalyticsEventName(): String = title

    private val title = "Ticket Payment"

    override fun getLayoutId(): Int = R.layout.fragment_basic_webview

    override val viewModel: PaymentViewModel by lazy {
        createViewModel(PaymentViewModel::class.java)
    }

    override fun initViews(view: View) {
        WebView.setWebContentsDebuggingEnabled(false)
        val webView: WebView = requireView().findViewById(ViewIds.webView)
        // Cache and saved form data are cleared before each setup, so entries from an earlier
        // payment page are not offered again.
        webView.clearCache(true)
        webView.clearFormData()
        webView.webChromeClient = ConsoleChromeClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.webViewClient = object : WebViewClient() {

            // Runs for each history update, reloads included. For a URL containing
            // "/events/payment/" in any letter case, the last path segment is the payment
            // reference, e.g. a path ending "/events/payment/abc" gives "abc". A trailing slash or
            // a null path gives an empty reference and the cannot-buy message. super is called in
            // every case.
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                if (url == null) return
                if (url.contains(other = "/events/payment/", ignoreCase = true)) {
                    val payRef = Uri.parse(url)
                        .path
                        ?.substringAfterLast('/') ?: ""
                    if (payRef.isEmpty()) {
                        showCantBuyMessage()
                    } else {
                        showCheckout(payRef)
                    }
                }
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The fragment's own view is reached through safe calls because the page may
                // finish after that view is destroyed.
                this@PaymentWebViewFragment.view?.findViewById<ProgressBar>(ViewIds.progressBar)
                    ?.visibility = View.GONE
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                val url = request.url.toString()
                // Only a 404 on the URL the view model last published counts; other resources and
                // other status codes are ignored. Before any URL is published, the comparison is
                // against an empty string.
                if (url == viewModel.urlEvents.getOrDefault("") && errorResponse.statusCode == 404) {
                    showCantBuyMessage()
                }
            }

            /**
             * Treats navigation to a 404 page as an unavailable ticket
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // A substring match anywhere in the URL; returning true keeps the web view from
                // loading it.
                if (url.contains("/404")) {
                    showCantBuyMessage()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
        // Page scripts reach JsBridge under the name AndroidNative, e.g. by calling
        // AndroidNative.close().
        webView.addJavascriptInterface(JsBridge(), "AndroidNative")
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Closes web view fragment immediately after web-view requested it from JS
     */
    private inner class JsBridge {
        /**
         * Does nothing when the parent fragment is not a DismissibleDialog.
         */
        private fun PaymentWebViewFragment.closeFragment() {
            (parentFragment as? DismissibleDialog)
                ?.dismiss()
        }

        /**
         * WebView calls JavaScript interface methods off the main thread, so the dismissal is
         * posted to the UI thread. If the fragment has no activity, nothing happens.
         */
        @JavascriptInterface
        fun close() {
            activity?.runOnUiThread { closeFragment() }
        }
    }

    class ConsoleChromeClient : android.webkit.WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

    override fun onAttach(vm: PaymentViewModel) {
        // Loads only when the URL differs from the current page, so repeated shows do not reload
        // the same page.
        vm.urlEvents.bindStateFn { url ->
            if (requireView().findViewById<WebView>(ViewIds.webView).url != url) {
                requireView().findViewById<WebView>(ViewIds.webView).loadUrl(url)
            }
        }
    }

    override fun onShow(vm: PaymentViewModel) {
        super.onShow(vm)
        // Rebuilds the URL from the arguments on every show.
        vm.loadPaymentUrl(getSeanceManifest())
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun getSeanceManifest(): EventSeanceManifest {
        val key = "KEY_EVENT_SEANCE_MANIFEST"
        val manifest = arguments!!.getSerializable(key)
            ?: throw NullPointerException("This fragment requires an object set for key $key")
        if (manifest is EventSeanceManifest) {
            return manifest
        } else {
            throw IllegalStateException("Provided object must be EventSeanceManifest")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens native payments
     */
    private fun showCheckout(payRef: String) {
        // Passes the payment reference and the manifest to OrderSheet, shown as a child dialog
        // under a fixed tag.
        childFragmentManager.showDialogIfAbsent(
            dialogFragment = OrderSheet.newInstance(payRef, getSeanceManifest()),
            fragmentTag = "Impressions Checkout"
        )
    }

    /**
     * Both the message and the dismissal go through the parent, so nothing happens if the parent
     * is not a DismissibleDialog.
     */
    private fun showCantBuyMessage() {
        val dialog = parentFragment as? DismissibleDialog
        dialog?.showMessage(getString(R.string.impressions_payment_cant_buy_this_ticker))
        dialog?.dismiss()
    }

    companion object

}
