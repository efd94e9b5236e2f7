/*
 * Runs a BrivoZo purchase: it shows an offer, and once the view model marks the flow started it
 * loads the order's payment form into a WebView and watches that page's redirects. onAttach wires
 * Rx relays and view model streams both ways: offer and order data and load states fill the views,
 * and offer answers, order ids and offer-text links flow back. onShow picks the starting point
 * from the arguments. The client field outlives the view and is re-attached in initViews and
 * detached in onDestroyView. Because of that, initViews must have run before onDestroyView. A
 * success redirect hides the order and sends its orderId to the view model.
 */
package app.dalbedex

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.deeplink.toFeatureScreen
import app.home.PageLoadWebViewClient
import logging.Logger
import app.navigation.NavigationScreen
import app.support.bindText
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOrder
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

/**
 * Shows a BrivoZo offer, then the payment form in a WebView, and reacts to that page's loads and
 * redirects.
 */
class BrivoZoPurchaseFragment : BaseVmFragment<BrivoZoViewModel>(), PageLoadWebViewClient.PageListener {

    companion object {

        /**
         * The bundle is kept as is; a null bundle leaves arguments null, so onShow starts nothing.
         */
        fun newInstance(bundle: Bundle?) = BrivoZoPurchaseFragment().apply { this.arguments = bundle }

        /**
         * Stores the id under "order_id", which onShow passes to setPayFormUrl.
         */
        fun createOrderScreen(orderId: String): NavigationScreen {
            return BrivoZoPurchaseFragment().apply {
                arguments = bundleOf("order_id" to orderId)
            }.toFeatureScreen()
        }
    }

    /**
     * Created once in initViews and reused across view recreations; onDestroyView calls
     * clearListener on it, so initViews must come first.
     */
    private lateinit var client: PageLoadWebViewClient

    override fun getLayoutId() = R.layout.fragment_brivozo_purchase_es

    override val viewModel: BrivoZoViewModel by lazy { obtainViewModel(BrivoZoViewModel::class.java) }

    override fun getScreenName() = "BrivoZoPurchaseESFragment"

    override fun getAnalyticsEventName() = "BrivoZoPurchaseES"

    /**
     * Carries true when the offer is accepted and false when it is cancelled, into vm.activeFlag.
     */
    private val offerAcceptSubject = createRelay<Boolean>()

    /**
     * Carries the orderId read from the success redirect into vm.purchaseId.
     */
    private val orderIdSubject = createRelay<String>()

    /**
     * Fed by links tapped in the offer text through bindText and forwarded to payFormEvent.
     */
    private val linkSubject = PublishRelay.create<String>().toSerialized()

    override fun onAttach(vm: BrivoZoViewModel) {
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationClicks().bindConsumer(refreshListener)
        linkSubject.bindEvent(viewModel.payFormEvent.consumer)
        vm.offerResult.getData().observable.bindTarget(bindOffer())
        vm.offerResult.state.observable.bindTarget(onOfferState())
        offerAcceptSubject.bindEvent(vm.activeFlag.consumer)
        vm.orderResult.getData().observable.bindTarget(bindOrder())
        // Order load states are ignored until startedFlag is true (missing counts as false), so
        // they cannot hide the offer before the flow starts.
        vm.orderResult.state.observable.subscribeTarget { if (vm.startedFlag.getOrDefault(false)) bindOrderState().accept(it) }
        orderIdSubject.bindEvent(vm.purchaseId.consumer)
        // Errors from the view model trigger the same refresh as the toolbar's navigation click.
        vm.errorEvent.observable.bindSource(refreshListener)
        requireView().findViewById<MaterialButton>(R.id.buttonRetry).clicks().bindEvent(vm.initEvent.consumer)
    }

    override fun onShow(vm: BrivoZoViewModel) {
        super.onShow(vm)
        arguments?.run {
            // "order" wins over "order_id"; with neither key nothing is started. A value under
            // "order" that is not a BrivoZoOrder throws ClassCastException.
            if (containsKey("order")) vm.setOrder(getSerializable("order") as BrivoZoOrder)
            else if (containsKey("order_id")) vm.setPayFormUrl(getString("order_id").orEmpty())
        }
    }

    override fun onDestroyView() {
        // Removes the listener added in initViews; the field holds the same instance, so removal
        // matches.
        requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).viewTreeObserver.run {
            removeOnScrollChangedListener(scrollListener)
        }
        client.clearListener()
        super.onDestroyView()
    }

    override fun onCommitVisible(visible: Boolean) = Unit

    override fun onLoadStarted() {
        requireView().findViewById<FrameLayout>(R.id.orderLoading).setVisibility(View.VISIBLE)
    }

    override fun onLoadError() {
        showErrorState()
    }

    override fun onLoadFinished() {
        requireView().findViewById<FrameLayout>(R.id.orderLoading).setVisibility(View.GONE)
        // Retry controls come back only if the error view is already showing, for example after
        // onLoadError.
        if (requireView().findViewById<View>(R.id.viewError).getVisibility() == View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.viewRetryWrapper).setVisibility(View.VISIBLE)
            requireView().findViewById<MaterialButton>(R.id.buttonRetry).setVisibility(View.VISIBLE)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).viewTreeObserver
                .addOnScrollChangedListener(scrollListener)

        val webView = requireView().findViewById<WebView>(R.id.webView)
        // client outlives the view, so it is created only the first time initViews is called on
        // this instance.
        if (!::client.isInitialized) {
            // Static call: turns off remote WebView debugging for the whole process.
            WebView.setWebContentsDebuggingEnabled(false)
            client = PageLoadWebViewClient()
        }
        webView.setWebChromeClient(WebChromeClient())

        // Re-attached on every initViews because onDestroyView clears it.
        client.setListener(this)
        webView.setWebViewClient(client)

        webView.settings.setAppCacheEnabled(false)
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setDomStorageEnabled(true)
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    // Handles redirects of the payment page: success, error modal, SberPay invoice and store links
    override fun shouldOverride(view: View, url: String): Boolean {
        // When the requested URL equals the page's original URL it is not treated as a redirect
        // and loads normally.
        val originalUrl: String? = (view as WebView).originalUrl
        if (originalUrl != url) {
            Logger.log("originalUrl=$originalUrl currentUrl=$url")
            // For ".../brivozo_success?orderId=42" this gives "42"; a missing parameter gives "".
            val orderId = Uri.parse(url).getQueryParameters("orderId").firstOrNull().orEmpty()
            val modal = Uri.parse(url).getQueryParameters("modal").firstOrNull().orEmpty()

            return when {
                // Tested first and case-insensitively, so a success URL wins even if it also has
                // modal=error; returning false lets the WebView load it.
                url.contains("brivozo_success", true) -> {
                    Logger.log("true - ORDER_ID=$orderId")
                    requireView().findViewById<FrameLayout>(R.id.contentOrder).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.viewLoading).visibility = View.VISIBLE
                    orderIdSubject.accept(orderId)
                    false
                }
                // Case-insensitive substring test, so modal=paymentERROR also matches; true stops
                // the WebView loading it.
                modal.contains("error", true) -> {
                    showPaymentError()
                    true
                }
                // The invoice link goes to an external app; if none can handle it, it is only
                // logged and still consumed.
                url.contains("sberpay://invoicing") -> {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        Logger.log("no activity for $url")
                    }
                    true
                }
                // Store links are consumed without opening anything.
                url.contains("https://play.google.com/store/apps") -> {
                    true
                }
                else -> false
            }
        }
        return false
    }

    /**
     * Each state shows one group: LOADING the spinner, FAILURE the error and retry, SUCCESS the
     * offer and agreement buttons; any other value hides them all.
     */
    private fun bindLoadState() = Consumer<LoadState> {
        requireView().findViewById<ProgressBar>(R.id.viewLoading).visibility = if (it == LoadState.LOADING) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.viewError).visibility = if (it == LoadState.FAILURE) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.viewRetryWrapper).visibility = if (it == LoadState.FAILURE) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialButton>(R.id.buttonRetry).visibility = if (it == LoadState.FAILURE) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).visibility = if (it == LoadState.SUCCESS) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.viewLayoutButtonsAgreement).visibility = if (it == LoadState.SUCCESS) View.VISIBLE else View.GONE
    }

    private fun showPaymentError() {
        // Tells the parent fragment manager about the failure with an empty bundle, then
        // refreshes.
        parentFragmentManager.setFragmentResult("PAYMENT_ERROR", Bundle())
        refresh()
    }

    private fun loadPaymentUrl(url: String) {
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    private fun bindOffer() = Consumer<BrivoZoOffer> {

        // An empty title falls back to the offer string resource.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = it.title.ifEmpty {
            getString(R.string.brivozo_subscription_offer)
        }
        // With no offer text the offer and agreement buttons are hidden, but the click listeners
        // below are still set.
        if (it.text.isEmpty()) {
            requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.viewLayoutButtonsAgreement).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.textViewOffer).bindText(it.text, linkSubject)
        }
        requireView().findViewById<MaterialButton>(R.id.acceptOfferButton).setOnClickListener { onOfferConfirmed(it) }
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener { onOfferDismissed(it) }
    }

    private fun onOfferConfirmed(@Suppress("UNUSED_PARAMETER") unused: View) {
        // The offer is hidden at once, before the view model reacts to the answer.
        requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).visibility = View.GONE
        offerAcceptSubject.accept(true)
    }

    private fun onOfferDismissed(@Suppress("UNUSED_PARAMETER") unused: View) {
        offerAcceptSubject.accept(false)
    }

    private fun onOfferState() = Consumer<LoadState> {
        bindLoadState().accept(it)
        requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).visibility = if (it == LoadState.SUCCESS) View.VISIBLE else View.GONE
    }

    private fun bindOrder() = Consumer<BrivoZoOrder> {
        // Order data is dropped until startedFlag is set, so no payment form loads early.
        if (viewModel.startedFlag.value) {
            requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.brivozo_subscription_order))
            loadPaymentUrl(it.payFormUrl)
        }
    }

    private fun bindOrderState() = Consumer<LoadState> {
        bindLoadState().accept(it)
        // The offer stays hidden in every order state; the order area shows only on SUCCESS.
        requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.contentOrder).visibility = if (it == LoadState.SUCCESS)  View.VISIBLE else View.GONE
    }

    /**
     * Built with the fragment, so initViews and onDestroyView use the same instance.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateOfferScrollBehavior() }

    // Toggles the agreement buttons depending on whether the offer is scrolled to its end
    private fun updateOfferScrollBehavior() {
        // Stops if the view is gone or the buttons are not direct children of a CoordinatorLayout.
        val params = view?.findViewById<LinearLayoutCompat>(R.id.viewLayoutButtonsAgreement)?.layoutParams as? CoordinatorLayout.LayoutParams
                ?: return
        // The hide-on-scroll behavior is installed on first use and reused afterwards.
        if (params.behavior == null) params.behavior = HideBottomViewOnScrollBehavior<LinearLayoutCompat>()
        val scrollBehavior = params.behavior as HideBottomViewOnScrollBehavior<View>
        val v = requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer)
        val view: View = v.getChildAt(v.childCount - 1)
        // With the last child's bottom at 1200, height 800 and scrollY 400, diff is 0 and the
        // buttons slide up; at scrollY 300, diff is 100 and they slide down.
        val diff: Int = view.bottom - (v.height + v.scrollY)
        if (diff == 0) {
            scrollBehavior.slideUp(requireView().findViewById<LinearLayoutCompat>(R.id.viewLayoutButtonsAgreement))
            requireView().findViewById<LinearLayoutCompat>(R.id.viewLayoutButtonsAgreement).requestLayout()
        } else {
            scrollBehavior.slideDown(requireView().findViewById<LinearLayoutCompat>(R.id.viewLayoutButtonsAgreement))
            requireView().findViewById<LinearLayoutCompat>(R.id.viewLayoutButtonsAgreement).requestLayout()
        }
    }

    /**
     * true shows the error and hides order and offer; false does the reverse.
     */
    private fun showErrorState(visible: Boolean = true) {
        requireView().findViewById<View>(R.id.viewError).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.contentOrder).visibility = if (!visible) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.contentOffer).visibility = if (visible) View.GONE else View.VISIBLE
    }
}
