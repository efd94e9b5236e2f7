/*
 * Runs a payment page in a WebView. onShow publishes the argument bundle to the view model, and
 * the state binding in onAttach then loads its paymentLink. The WebViewClient watches navigation.
 * A URL containing "/404", or a 404 response for the payment link itself, closes the hosting
 * dialog with a message. A success URL starts order reservation with the local order hash. The
 * progress bar hides when a page finishes or an HTTP error arrives.
 */
package lanvotor

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import filters.DismissibleDialog
import ru.melrano.syrovel.R
import java.net.HttpURLConnection

class LanvoTorFragment : BaseVmFragment<LanvoTorViewModel>() {

    companion object {
        fun newInstance(lanvoTorBundle: LanvoTorBundle) =
            LanvoTorFragment().apply {
                arguments = bundleOf(
                    "KEY_GIFT_PAYMENT_BUNDLE" to lanvoTorBundle
                )
            }
    }

    override val viewModel: LanvoTorViewModel by lazy { createViewModel(LanvoTorViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_gift_payment

    override fun getAnalyticsEventName(): String = "Gift Payment Screen"

    override fun onDestroyView() {
        // Before super tears the view down, this swaps in a plain client, so the WebView no longer
        // calls back into the anonymous client that refers to this fragment.
        requireView().findViewById<WebView>(ViewIds.webView).apply {
            webViewClient = LanvoTorWebViewClient()
        }
        super.onDestroyView()
    }


    override fun initViews(view: View) {
        // This is a static setting, so it turns off remote debugging for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        with(requireView().findViewById<WebView>(ViewIds.webView)) {
            // Passing true clears disk-cached files as well as the in-memory cache.
            clearCache(true)
            webChromeClient = LanvoTorWebChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // This is a substring match, so a path such as "/4041/pay" also counts.
                    // Returning true cancels the navigation.
                    if (request.url.toString().contains("/404")) {
                        handleTicketUnavailable()
                        return true
                    }

                    // Payment finished: reserve the order, or report failure when there is no order hash
                    if (request.url.toString().contains("/events/success", ignoreCase = true)) {
                        paymentBundle.localOrderHash.also {
                            if (it.isEmpty()) {
                                handleTicketUnavailable()
                            } else {
                                viewModel.reserveOrder(it)
                            }
                        }
                        // Returning false lets the WebView go on loading the success page while
                        // the reservation runs.
                        return false
                    }
                    // The default implementation returns false, so the WebView loads every other
                    // URL itself.
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // The fragment's view can be null if the callback arrives after onDestroyView,
                    // hence the safe calls.
                    this@LanvoTorFragment.view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
                    // Only an exact string match on the payment link counts. A 404 on a
                    // subresource, or on a redirected or slightly different URL, only hides the
                    // progress bar.
                    if (request.url.toString() == paymentBundle.paymentLink && errorResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        handleTicketUnavailable()
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    this@LanvoTorFragment.view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
                }
            }
            // This lets the payment page set and send third-party cookies inside this WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }

    override fun onAttach(vm: LanvoTorViewModel) {
        vm.getPaymentBundle().bindStateFn {
            val url = it.paymentLink
            val webView = requireView().findViewById<WebView>(ViewIds.webView)
            // Skipping a URL that is already shown stops state re-emissions from reloading the
            // page. After a redirect, webView.url differs from paymentLink, so a later emission
            // loads the link again.
            if (webView.url != url) {
                webView.loadUrl(url)
            }
        }
    }

    override fun onShow(vm: LanvoTorViewModel) {
        super.onShow(vm)
        // This publishes on every onShow, and the check in onAttach keeps the page from reloading
        // when the link is unchanged.
        vm.publishPaymentBundle(paymentBundle)
    }

    /**
     * This empty client is only installed during onDestroyView to detach the fragment-bound one.
     */
    class LanvoTorWebViewClient : WebViewClient() {}

    class LanvoTorWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * This reads the same argument key that LanvoTorBottomSheet writes, and it throws if the key
     * is missing.
     */
    private val paymentBundle: LanvoTorBundle
        get() = requireArguments().getSerializable("KEY_GIFT_PAYMENT_BUNDLE") as LanvoTorBundle


    /**
     * Does nothing unless the parent fragment is a DismissibleDialog, such as
     * LanvoTorBottomSheet.
     */
    private fun handleTicketUnavailable() {
        (parentFragment as? DismissibleDialog)?.apply {
            showMessage(getString(R.string.impressions_payment_cant_buy_this_ticker))
            // The message is shown first, because close dismisses the dialog; in
            // LanvoTorBottomSheet that also removes this fragment.
            close()
        }
    }
}
