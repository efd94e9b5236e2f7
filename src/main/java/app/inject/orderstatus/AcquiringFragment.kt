/*
 * Hosts a card-payment web page in a WebView and turns its navigation into a payment result.
 * initViews wires a PageEventClient that reports page start, finish and failure, and that asks
 * shouldOverrideUrl about each navigation. Reaching the success prefix hides the page and pushes
 * the "order" query value into the view model. Reaching the fail prefix shows an error built from
 * the "description" value. onAttach binds InvoiceViewModel streams: load state drives the progress
 * and error views, and retry clicks request a reload. Arguments are read through the typed
 * delegate at the end of the file.
 */
package app.inject.orderstatus

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.fromHtml
import app.support.setStatusBarColor
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import contexts.ArgumentDelegate
import contexts.withArgs
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_product_acquiring.*
import logging.Logger
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import kotlin.reflect.KProperty

/**
 * Фрагмент оплаты заказа через эквайринг в WebView
 */
class AcquiringFragment : BaseVmFragment<InvoiceViewModel>(), PageEventClient.PageListener {

    /**
     * Lazy, so obtainViewModel runs only when viewModel is first read, not while the fragment is
     * being constructed.
     */
    private val invoiceViewModel by lazy { obtainViewModel(InvoiceViewModel::class.java) }

    private val orderType: ProductType by argument(ORDER_TYPE, ProductType.UNKNOWN)
    /**
     * These three have no default, so they must be present in the arguments; newInstance always
     * supplies them.
     */
    private val url: String by argument<String>(URL, null)
    private val successUrl: String by argument<String>(SUCCESS_URL, null)
    private val failUrl: String by argument<String>(FAIL_URL, null)

    /**
     * Assigned in initViews and read again in onDestroyView, so initViews must run before the view
     * is destroyed.
     */
    private lateinit var client: PageEventClient

    /**
     * Идентификатор заказа, полученный при переходе на successUrl
     */
    private val retrySubject = observeEvents<String>()

    override fun getScreenName() = "AcquiringFragment"

    override fun getAnalyticsEventName(): String = "Acquiring"

    override fun onCommitVisible(visible: Boolean) {}

    override fun onPageStarted() {
        orderLoading.isVisible = true
    }

    override fun onLoadFailed() {
        showError()
    }

    override fun onPageFinished() {
        orderLoading.isVisible = false
        // Retry controls are revealed only after the page finishes and only if an error is already
        // on screen.
        if (viewError.isVisible) {
            viewRetryWrapper.isVisible = true
            buttonRetry.isVisible = true
        }
    }

    override fun initViews(view: View) {
        viewRetryWrapper.isVisible = true

        val webView = web
        // Each new view gets its own client, listener and WebView settings.
        WebView.setWebContentsDebuggingEnabled(false)
        client = PageEventClient()
        webView.webChromeClient = WebChromeClient()
        client.setListener(this@AcquiringFragment)
        webView.webViewClient = client
        webView.settings.setAppCacheEnabled(false)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        loadUrl(url)
    }

    private fun loadUrl(url: String) {
        web.loadUrl(url)
    }

    override fun shouldOverrideUrl(view: View?, url: String): Boolean {
        // Navigations back to the URL the current page started from are never inspected and always
        // return false.
        val originalUrl = (view as WebView).originalUrl
        if (originalUrl != url) {
            Logger.d("originalUrl=$originalUrl currentUrl=$url")
            // A missing or valueless parameter becomes "" through orEmpty, so later code never
            // sees null here.
            val orderId = Uri.parse(url).getQueryParameters("order").takeIf { it.isNotEmpty() }?.firstOrNull().orEmpty()
            val description = Uri.parse(url).getQueryParameters("description").takeIf { it.isNotEmpty() }?.firstOrNull().orEmpty()

            // Matching is by prefix and the success branch is checked first. For example, with
            // success prefix S and url S + "?order=42", orderId is "42", the spinner replaces the
            // content, and false lets the WebView still load that page.
            return if (url.startsWith(successUrl)) {
                Logger.d("true - orderId=$orderId")
                orderContent.isVisible = false
                pbLoading.isVisible = true
                retrySubject.accept(orderId)
                false
            } else if (url.startsWith(failUrl)) {
                showError(description = description)
                // Returning true stops the WebView from loading the fail page, so the native error
                // view is shown instead.
                true
            } else {
                false
            }
        }
        return false
    }

    override fun hideKeyboard() {
        setStatusBarColor(toolbar, R.color.status_bar_sales)
    }

    override val viewModel: InvoiceViewModel get() = invoiceViewModel

    override fun getLayoutId() = R.layout.fragment_product_acquiring

    override fun onAttach(vm: InvoiceViewModel) {
        bindEvent(toolbar.navigationClicks(), vm.proceedClicks)
        bindSource(vm.finishEvents, refreshListener)
        subscribeSource(vm.showErrorEvents) { showError ->
            val isSuccessUrl = !showError
            // The event can arrive while the fragment is detached, and getString needs an attached
            // context.
            if (isAdded) {
                toolbar.title = getString(R.string.product_checkout_title)
                // With showError true the error view appears and the content stays visible; with
                // false the error view is hidden and the content is gone.
                viewError.isVisible = !isSuccessUrl
                orderContent.isGone = isSuccessUrl
            }
        }
        bindEvent(retrySubject, vm.orderIdInput)
        bindTarget(vm.invoicesState.state, stateObserver)
        subscribeSource(vm.invoicesState.error) {
            errorManager.sendError(MetricaErrorSignature.acquiringFragmentStateConsumer, it)
            // An empty message leaves the previous subtitle text in place.
            if (it.message.isNotEmpty()) {
                disabled_subtitle.text = it.message
            }
        }
        bindEvent(buttonRetry.clicks(), vm.reloadRequests)
    }

    override fun onShow(vm: InvoiceViewModel) {
        super.onShow(vm)
        // The argument value is written into the view model on every show.
        vm.productType = orderType
    }

    override fun onDestroyView() {
        // Detaching the listener before super stops the client from calling back into views that
        // are being destroyed.
        client.clearListener()
        super.onDestroyView()
    }

    /**
     * With defaults, as used by onLoadFailed, it shows the generic loading-error texts, hides the
     * retry content, shows viewError and hides the order content. The fail-URL path passes a
     * description, which gives the payment-failed title, the decoded description and visible retry
     * content.
     */
    private fun showError(isConnectError: Boolean = true, description: String? = null) {
        if (description == null) {
            disabled_title.text = getString(R.string.screen_loading_error_title)
            disabled_subtitle.text = getString(R.string.screen_loading_error_message)
            viewRetryContent.isVisible = !isConnectError
        } else {
            disabled_title.text = getString(R.string.product_checkout_acquiring_payment_failed)
            // Uri query decoding leaves '+' untouched, so each '+' is turned into a space after
            // the HTML is stripped.
            disabled_subtitle.text = description.fromHtml().toString().replace('+', ' ')
            viewRetryContent.isVisible = isConnectError
        }
        viewError.isVisible = isConnectError
        orderContent.isGone = isConnectError
    }

    /**
     * Стейт лоадинга во вьюшке с самим webView
     */
    private val stateObserver = Consumer<LoadState> {
        updateState(it)
    }

    /**
     * INITIAL changes nothing. SUCCESS hides the spinner, the message, the error and the order
     * content alike.
     */
    private fun updateState(it: LoadState) {
        when (it) {
            LoadState.LOADING -> {
                pbLoading.isVisible = true
                tvLoadStateMessage.isVisible = true
                viewError.isVisible = false
                orderContent.isVisible = false
            }
            LoadState.SUCCESS -> {
                pbLoading.isVisible = false
                tvLoadStateMessage.isVisible = false
                viewError.isVisible = false
                orderContent.isVisible = false
            }
            LoadState.FAILURE -> {
                pbLoading.isVisible = false
                tvLoadStateMessage.isVisible = false
                viewError.isVisible = true
                // Retry content is shown so buttonRetry, which is bound to reloadRequests, can be
                // reached.
                viewRetryContent.isVisible = true
                orderContent.isVisible = false
            }
            LoadState.INITIAL -> {}
        }
    }

    companion object {

        const val ORDER_TYPE = "ARG_ORDER_TYPE"
        const val URL = "ARG_URL"
        const val SUCCESS_URL = "ARG_SUCCESS_URL"
        const val FAIL_URL = "ARG_FAIL_URL"

        fun newInstance(
            orderType: ProductType,
            url: String,
            successUrl: String,
            failUrl: String
        ): NavigationScreen {
            // Each value is stored under the same constant key that the argument delegate later
            // reads back.
            return AcquiringFragment().withArgs {
                putSerializable(ORDER_TYPE, orderType)
                putSerializable(URL, url)
                putSerializable(SUCCESS_URL, successUrl)
                putSerializable(FAIL_URL, failUrl)
            }.toFeatureScreen()
        }
    }
}

/**
 * Читает аргумент фрагмента по ключу (или по имени свойства), иначе возвращает значение по умолчанию
 */
private inline fun <reified T> argument(key: String?, default: T?): ArgumentDelegate<T> =
    ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val name = key ?: property.name
        // A null key falls back to the property name. A missing or null argument yields the given
        // default.
        val value = thisRef.arguments?.get(name) ?: default
        // A stored value of another type, such as an Int under URL, throws with the key name
        // rather than failing later at use.
        if (value != null && value !is T) {
            throw ClassCastException("Property for $name has different class type")
        }
        value as T
    }
