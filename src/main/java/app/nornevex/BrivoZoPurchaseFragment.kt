/*
 * Screen that shows an offer text with accept and decline buttons, then loads an order's payment
 * form in a WebView and reacts to where that page redirects. Data from the view model arrives
 * through the subscriptions set up in onAttach. The consumers fed by those subscriptions turn
 * offer data, order data and load states into view visibility. User actions go back out through
 * three relays: accept or decline, links tapped in the offer text, and the order id taken from a
 * success redirect. The WebView client reports page starts, finishes, errors and URL changes back
 * through the listener methods. initViews must run before onDestroyView, because onDestroyView
 * touches the lateinit client.
 */
package app.nornevex

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.brivozo.ErrorAwareWebViewClient
import app.support.setTextWithLinks
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay
import logging.Logger.log as logd
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.BrivoZoOrder
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class BrivoZoPurchaseFragment : BaseVmFragment<BrivoZoViewModel>(), ErrorAwareWebViewClient.WebViewListener {

    /**
     * Every findViewById below looks up ids in this layout, and requireView throws once the
     * fragment has no view.
     */
    override fun getLayoutId(): Int = R.layout.fragment_brivozo_purchase

    override val viewModel: BrivoZoViewModel by lazy { createViewModel(BrivoZoViewModel::class.java) }

    private lateinit var client: ErrorAwareWebViewClient
    /**
     * Emits true on confirm and false on decline; onAttach binds it to the view model's
     * paymentStatus.
     */
    private val offerAcceptRelay: Relay<Boolean> = observeEvents()
    /**
     * Carries the orderId query value from a success redirect, or an empty string if there is
     * none; onAttach binds it to messageEvent.
     */
    private val orderIdRelay: Relay<String> = observeEvents()
    /**
     * Given to setTextWithLinks for the offer text and forwarded to purchaseIdEvent in onAttach;
     * toSerialized lets accept be called from any thread.
     */
    private val offerTextRelay: Relay<String> = PublishRelay.create<String>().toSerialized()

    /**
     * Fires on any scroll change in contentOffer's view tree; initViews registers it and
     * onDestroyView removes it.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateBottomBarBehavior()
    }

    private fun offerConsumer(): Consumer<BrivoZoOffer> = Consumer {
        bindOffer(it)
    }

    private val offerStateConsumer: Consumer<LoadState> = Consumer {
        onOfferStateChanged(it)
    }

    private fun viewStateConsumer(): Consumer<LoadState> = Consumer {
        applyViewState(it)
    }

    /**
     * Maps one load state to visibility. LOADING shows only the progress bar; FAILURE shows the
     * error view, retry wrapper and retry button; SUCCESS shows the offer content and the
     * agreement buttons; every other view here is hidden.
     */
    private fun applyViewState(state: LoadState) {
        requireView().findViewById<ProgressBar>(ViewIds.viewLoading).visibility =
                if (state == LoadState.LOADING) VISIBLE else GONE
        requireView().findViewById<View>(ViewIds.viewError).visibility =
                if (state == LoadState.FAILURE) VISIBLE else GONE
        requireView().findViewById<FrameLayout>(ViewIds.viewRetryWrapper).visibility =
                if (state == LoadState.FAILURE) VISIBLE else GONE
        requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).visibility =
                if (state == LoadState.FAILURE) VISIBLE else GONE
        requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).visibility =
                if (state == LoadState.SUCCESS) VISIBLE else GONE
        requireView().findViewById<LinearLayoutCompat>(ViewIds.viewLayoutButtonsAgreement).visibility =
                if (state == LoadState.SUCCESS )VISIBLE else GONE
    }

    /**
     * An empty title falls back to the offer string resource. Empty text hides the offer and the
     * agreement buttons even if the state consumer has just shown them. The click listeners are
     * set again on every emission, replacing the previous ones.
     */
    private fun bindOffer(offer: BrivoZoOffer) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).title =
                if (offer.title.isEmpty()) {
                    getString(R.string.brivozo_subscription_offer)
                } else {
                    offer.title
                }
        if (offer.text.isEmpty()) {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).visibility = GONE
            requireView().findViewById<LinearLayoutCompat>(ViewIds.viewLayoutButtonsAgreement).visibility = GONE
        } else {
            val tv = requireView().findViewById<AppCompatTextView>(ViewIds.textViewOffer)
            tv.setTextWithLinks(offer.text,offerTextRelay)
        }

        requireView().findViewById<MaterialButton>(ViewIds.buttonConfirm).setOnClickListener { onOfferConfirmClick(it) }
        requireView().findViewById<TextView>(ViewIds.textViewDecline).setOnClickListener { onOfferDeclineClick(it) }
    }

    /**
     * Hides the offer at once, before the view model reacts to the accepted value.
     */
    private fun onOfferConfirmClick(v: View) {
        requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).visibility = GONE
        offerAcceptRelay.accept(true)

    }

    private fun onOfferDeclineClick(v: View) {
        offerAcceptRelay.accept(false)
    }

    private fun onOfferStateChanged(state: LoadState) {
        viewStateConsumer().accept(state)
        requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).visibility = if (state == LoadState.SUCCESS) VISIBLE else GONE
    }

    private fun orderConsumer(): Consumer<BrivoZoOrder> = Consumer {
        bindOrder(it)
    }

    /**
     * The order only loads when the view model's loadingState value is true; otherwise the
     * emission is ignored and the WebView keeps its current page.
     */
    private fun bindOrder(order: BrivoZoOrder) {
        if (viewModel.loadingState.value) {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).title =
                    getString(R.string.brivozo_subscription_order)
            loadPaymentUrl(order.payFormUrl)
        }
    }

    private fun loadPaymentUrl(url: String) {
        requireView().findViewById<WebView>(ViewIds.webView).loadUrl(url)
    }

    /**
     * The offer is hidden for every order state, and the order container is shown only on SUCCESS.
     */
    private fun onOrderStateChanged(state: LoadState) {
        viewStateConsumer().accept(state)
        requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).visibility = GONE
        requireView().findViewById<FrameLayout>(ViewIds.contentOrder).visibility = if (state == LoadState.SUCCESS) VISIBLE else GONE
    }

    private val orderStateConsumer: Consumer<LoadState> = Consumer {
        onOrderStateChanged(it)
    }

    /**
     * Sends an empty result under the key PAYMENT_ERROR to listeners on the parent fragment
     * manager, then calls refresh.
     */
    private fun onPaymentError() {
        parentFragmentManager.setFragmentResult("PAYMENT_ERROR", Bundle())
        refresh()
    }

    // Shows the agreement buttons once the offer is scrolled to its end, hides them otherwise
    private fun updateBottomBarBehavior() {
        val bottomButtons = view?.findViewById<LinearLayoutCompat>(ViewIds.viewLayoutButtonsAgreement) ?: return
        val params = bottomButtons.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior as HideBottomViewOnScrollBehavior<View>
            if (params.behavior == null) {
                params.behavior = HideBottomViewOnScrollBehavior<View>()
            }

            // Uses the last child of contentOffer to tell whether the offer has been scrolled to
            // its end.
            val scrollView = requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer)
            val child = scrollView.getChildAt(scrollView.childCount - 1)
            // Example: child bottom 1200, height 800, scrollY 400 gives diff 0, so the buttons
            // slide up; scrollY 390 gives diff 10, so they slide down. Only an exact 0 counts as
            // the end.
            val diff = child.bottom - (scrollView.height + scrollView.scrollY)
            if (diff == 0) {
                behavior.slideUp(bottomButtons)
                bottomButtons.requestLayout()
            } else {
                behavior.slideDown(bottomButtons)
                bottomButtons.requestLayout()
            }
        }
    }

    /**
     * Shows the error view and hides both content containers, or the reverse.
     */
    private fun setErrorVisible(visible: Boolean) {
        requireView().findViewById<View>(ViewIds.viewError).visibility = if (visible) VISIBLE else GONE
        requireView().findViewById<FrameLayout>(ViewIds.contentOrder).visibility = if (!visible) VISIBLE else GONE
        requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).visibility = if (visible) GONE else VISIBLE

    }

    /**
     * Removes the scroll listener and detaches this fragment from the client before super tears
     * the view down, so WebView callbacks stop reaching its views.
     */
    override fun onDestroyView() {
        requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        client.clearListener()
        super.onDestroyView()
    }

    override fun onAttach(vm: BrivoZoViewModel) {
        with(vm) {
            // Toolbar navigation clicks go to refreshListener, which closeEvent also feeds.
            requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationClicks().bindConsumer(refreshListener)

            bindEvent(offerTextRelay,viewModel.purchaseIdEvent.consumer)

            bindTarget(offerState.getData().observable, offerConsumer())
            bindTarget(offerState.state.observable, offerStateConsumer)

            bindEvent(offerAcceptRelay, paymentStatus.consumer)
            bindTarget(orderState.getData().observable, orderConsumer())
            // Order states are forwarded only while loadingState holds true; an unset value counts
            // as false.
            subscribeTarget(orderState.state.observable) {
                if (loadingState.getOrDefault(false)) {
                    orderStateConsumer.accept(it)
                }
            }
            bindEvent(orderIdRelay, messageEvent.consumer)

            bindSource(closeEvent.observable, refreshListener)
            // Retry button clicks are sent to the view model's clickEvent.
            bindEvent(requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).clicks(), clickEvent.consumer)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        requireView().findViewById<LinearLayoutCompat>(ViewIds.contentOffer).viewTreeObserver.addOnScrollChangedListener(scrollListener)
        val web = requireView().findViewById<WebView>(ViewIds.webView)
        // The client and the WebView settings are set up only the first time, while the lateinit
        // client is still unset.
        if (!this::client.isInitialized) {
            WebView.setWebContentsDebuggingEnabled(false)
            client = ErrorAwareWebViewClient()
            web.webChromeClient = WebChromeClient()
            client.setListener(this)
            web.webViewClient = client
            web.settings.setAppCacheEnabled(false)
            // JavaScript, DOM storage, script-opened windows and third-party cookies are enabled
            // for the payment page.
            web.settings.javaScriptEnabled = true
            web.settings.domStorageEnabled = true
            web.settings.javaScriptCanOpenWindowsAutomatically = true
            CookieManager.getInstance().setAcceptThirdPartyCookies(web, true)
        }
    }

    /**
     * Returning true stops the WebView from loading the URL, and false lets it load. Only URLs
     * that differ from the view's originalUrl are inspected.
     */
    override fun shouldOverrideUrl(view: View, url: String): Boolean {
        val originalUrl = (view as WebView).originalUrl
        if (originalUrl != url) {
            logd("originalUrl=$originalUrl currentUrl=$url")
            var orderId = ""
            // getQueryParameters returns an empty list when the parameter is absent, so orderId
            // stays an empty string.
            Uri.parse(url).getQueryParameters("orderId").takeIf { it.isNotEmpty() }?.firstOrNull()?.let { orderId = it }
            var modal = ""
            Uri.parse(url).getQueryParameters("modal").takeIf { it.isNotEmpty() }?.firstOrNull()?.let { modal = it }
            if (url.startsWith("brivozo_success", true)) {
                logd("true - ORDER_ID=$orderId")
                requireView().findViewById<FrameLayout>(ViewIds.contentOrder).visibility = GONE
                requireView().findViewById<ProgressBar>(ViewIds.viewLoading).visibility = VISIBLE
                orderIdRelay.accept(orderId)
                return false
            } else if (modal.startsWith("error", true)) {
                onPaymentError()
                return true
            } else if (url.contains("sberpay://invoicing")) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            } else if (url.contains("https://play.google.com/store/apps")) {
                return true
            }
        }
        return false
    }

    /**
     * The orderLoading overlay covers the WebView while a page loads.
     */
    override fun onPageStarted() {
        requireView().findViewById<FrameLayout>(ViewIds.orderLoading).visibility = VISIBLE
    }

    override fun onPageFinished() {
        requireView().findViewById<FrameLayout>(ViewIds.orderLoading).visibility = GONE
        // If the error view is already showing when the page finishes, the retry controls are
        // shown as well.
        if(requireView().findViewById<View>(ViewIds.viewError).visibility == VISIBLE){
            requireView().findViewById<FrameLayout>(ViewIds.viewRetryWrapper).visibility = VISIBLE
            requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).visibility = VISIBLE

        }
    }

    /**
     * Shows the error view and hides both content containers.
     */
    override fun onLoadError() {
        setErrorVisible(true)

    }

    override fun onCommitVisible(visible: Boolean) {

    }

    override fun getScreenName(): String = "BrivoZoPurchaseFragment"
    override fun getAnalyticsEventName(): String = "BrivoZoPurchase"

    companion object Factory {
        fun newInstance(bundle: Bundle) = BrivoZoPurchaseFragment().apply { arguments = bundle }

        /**
         * Puts orderId under ARG_ORDER_ID and wraps the fragment as a navigation screen with
         * toFeatureScreen.
         */
        fun createOrderScreen(orderId: String): NavigationScreen {
            val fragment = BrivoZoPurchaseFragment().apply {
                arguments = bundleOf(ARG_ORDER_ID to orderId)
            }
            return fragment.toFeatureScreen()
        }

        private const val ARG_ORDER_ID = "order_id"
    }

    /**
     * A serialized order under "order" takes priority over ARG_ORDER_ID; a null id string is
     * passed on as an empty string.
     */
    override fun onShow(vm: BrivoZoViewModel) {
        super.onShow(vm)
        arguments?.let { args ->
            if (args.containsKey("order")) {
                vm.setOrder(args.getSerializable("order") as BrivoZoOrder)
            } else if (args.containsKey(ARG_ORDER_ID)) {
                vm.setOrderId(args.getString(ARG_ORDER_ID) ?: "")
            }
        }
    }
}
