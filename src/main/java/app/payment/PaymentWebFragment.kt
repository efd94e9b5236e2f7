/*
 * Shows the payment link in a WebView inside the payment bottom sheet and reacts to where the page
 * goes. onAttach hands the link from the arguments to the view model, and onShow loads that link
 * whenever it differs from the page's current URL. When the page history reaches an order-page URL
 * prefix, the reserved order is fetched through the view model. A 404 on the payment link itself
 * shows an error through the parent sheet and dismisses it, and page scripts can close the sheet
 * through a JavaScript bridge.
 */
package app.payment

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import filters.DismissibleDialog
import kotlinx.android.synthetic.main.fragment_basic_webview.*
import di.jwt.EventSeanceManifest as EventSeanceSelectionManifest
import ru.melrano.syrovel.R

class PaymentWebFragment: BaseVmFragment<PaymentViewModel>() {

    private val viewModelLazy: Lazy<PaymentViewModel> = lazy { createViewModel(PaymentViewModel::class.java) }
    /**
     * Returned by getAnalyticsEventName as the analytics event name.
     */
    private val title = "Ticket Payment"
    override fun getLayoutId(): Int = R.layout.fragment_basic_webview

    companion object {
        fun newInstance(
            orderId: String,
            paymentLink: String,
            eventSeanceSelectionManifest: EventSeanceSelectionManifest
        ): PaymentWebFragment {
            return PaymentWebFragment().apply {
                arguments = bundleOf(
                    "KEY_ORDER_ID" to orderId,
                    "KEY_PAYMENT_LINK" to paymentLink,
                    "KEY_EVENT_SEANCE_MANIFEST" to eventSeanceSelectionManifest
                )
            }
        }
    }

    override val viewModel: PaymentViewModel get() = viewModelLazy.value

    private val orderId: String
        get() = requireArguments().getString("KEY_ORDER_ID")!!

    private val paymentLink: String
        get() = requireArguments().getString("KEY_PAYMENT_LINK")!!

    override fun onDestroyView() {
        // Replaces the client, whose callbacks reach into this fragment, with an empty one, so
        // page events arriving late no longer touch viewModel or views after the view is
        // destroyed.
        webView.webViewClient = object : WebViewClient() {}
        super.onDestroyView()
    }

    override fun getAnalyticsEventName(): String = title

    override fun initViews(view: View) {
        // Turns off remote debugging of WebView contents; this is a static setting that applies to
        // every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        webView.apply {
            this.clearCache(true)
            this.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            this.settings.run {
                this.javaScriptEnabled = true
                this.domStorageEnabled = true
                // The payment page gets JavaScript and DOM storage, and its scripts may open
                // windows without a user gesture.
                this.javaScriptCanOpenWindowsAutomatically = true
            }

            this.webViewClient = object : WebViewClient() {

                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    if (url == null) return
                    // The prefix match ignores case. It runs on every history update, reloads
                    // included, so the fetch can happen more than once for the same order.
                    if (url.startsWith("https://www.afisha.ru/wb/order/", true)) {
                        viewModel.fetchReservedOrder(orderId)
                    }
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Any HTTP error hides the progress bar, whether it comes from the main page
                    // or from a sub-resource; the ?. skips this when the progress bar view is not
                    // available.
                    progress_bar?.isVisible = false
                    val errorLink = request.url.toString()
                    // Only a 404 for exactly the URL last published as the payment link is treated
                    // as a ticket that cannot be bought.
                    if (errorLink == viewModel.paymentLinkData.getOrDefault("") && errorResponse.statusCode == 404) {
                        showTicketError()
                    }
                }
            }
            // Exposes close() to page scripts under the name AndroidNative.
            this.addJavascriptInterface(PaymentJsBridge(), "AndroidNative")
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }

    private inner class PaymentJsBridge {
        @JavascriptInterface
        fun close() {
            // JavaScript interface methods are called off the main thread, so the dismiss is
            // posted to the UI thread. Nothing happens if the fragment is detached or its parent
            // is not a DismissibleDialog.
            activity?.runOnUiThread {
                (parentFragment as? DismissibleDialog)?.let {
                    it.dismiss()
                }
            }
        }
    }

    private fun showTicketError(){
        (parentFragment as? DismissibleDialog)?.let {
            // showMessage runs before dismiss so the parent sheet can still show the message while
            // it is open.
            it.showMessage(getString(R.string.impressions_payment_cant_buy_this_ticker))
            it.dismiss()
        }
    }

    override fun onShow(vm: PaymentViewModel) {
        vm.paymentLinkData.bindStateFn { paymentLink ->
            if (webView.url != paymentLink)
                webView.loadUrl(paymentLink)
        }
    }

    override fun onAttach(vm: PaymentViewModel) {
        super.onAttach(vm)
        // Publishes the link from the arguments so that onShow can load it.
        vm.onPaymentLinkReceived(paymentLink)
    }
}
