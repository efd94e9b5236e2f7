/*
 * Hosts a web page where the user cancels an order, switching between a web view, a loading
 * overlay and an error view with a retry button. The page URL comes from the view model's
 * cancel-URL state. Page lifecycle callbacks arrive through AppWebViewClient, whose listener is
 * this fragment from initViews until onDestroyView. When the page navigates to the order's success
 * or failure URL the view model is told, and its cancel or back event shows a toast and closes
 * navigation. The OrderCancelButton argument must be stored through newInstance before the view is
 * created.
 */
package app.orders.cancel

import android.annotation.SuppressLint
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.support.setCustomError
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import app.navigation.NavCommand
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.OrderCancelButton
import ru.melrano.syrovel.R
import travel.webview.AppWebViewClient

class OrderCancelFragment : BaseVmFragment<OrderCancelViewModel>(), AppWebViewClient.PageListener {

    override fun getLayoutId(): Int = R.layout.fragment_order_cancel

    val fragmentTag: String
        get() = "OrderCancelFragment"

    override fun getAnalyticsEventName(): String = "Order cancel"

    /**
     * Read from arguments on every access, so it throws if the fragment was not built through
     * newInstance or if the stored value is not an OrderCancelButton.
     */
    private val orderCancel
        get() = arguments!!.getSerializable(KEY_ORDER_CANCEL) as OrderCancelButton

    /**
     * Created once with the fragment and kept across view recreations; only its listener is
     * attached and detached per view.
     */
    private val webClient = AppWebViewClient()

    override val viewModel: OrderCancelViewModel by lazy { createViewModel(OrderCancelViewModel::class.java) }

    /**
     * Passes the flag straight through: true shows the error view and hides the web view, while
     * false does the reverse and raises the loading overlay.
     */
    override fun onPageVisible(visible: Boolean) {
        setErrorVisible(visible)
    }

    override fun onLoadError() {
        setErrorVisible(true)
    }

    /**
     * Picks which spinner to show. While the error view is up, the retry button is swapped for its
     * progress bar; otherwise the full-screen loading overlay is shown. Called by the client, by
     * retry clicks, at start-up and on the LOADING state.
     */
    override fun onPageStarted() {
        val isRetryVisible = requireView().findViewById<LinearLayout>(ViewIds.viewError).visibility == View.VISIBLE
        if (isRetryVisible) {
            showRetryProgress()
        } else {
            if (requireView().findViewById<FrameLayout>(ViewIds.viewLoading).visibility != View.VISIBLE) {
                requireView().findViewById<FrameLayout>(ViewIds.viewLoading).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Always drops the loading overlay. If the page ended while the error view was visible, the
     * retry button comes back in place of its spinner.
     */
    override fun onPageFinished() {
        requireView().findViewById<FrameLayout>(ViewIds.viewLoading).visibility = View.GONE
        val isRetryVisible = requireView().findViewById<LinearLayout>(ViewIds.viewError).visibility == View.VISIBLE
        if (isRetryVisible) hideRetryProgress()
    }

    /**
     * indication defaults to null and both callers in this class pass none, so setCustomError
     * receives null here; it runs only when the error is being shown.
     */
    private fun setErrorVisible(visible: Boolean = true, indication: ErrorIndication? = null) {
        requireView().findViewById<LinearLayout>(ViewIds.viewError).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<WebView>(ViewIds.webView).visibility = if (visible) View.GONE else View.VISIBLE
        // Hiding the error view shows the loader, which stays up until onPageFinished hides it.
        requireView().findViewById<FrameLayout>(ViewIds.viewLoading).visibility = if (visible) View.GONE else View.VISIBLE

        if (visible) {
            view?.setCustomError(indication)
        }
    }

    private fun showRetryProgress() {
        requireView().findViewById<MaterialButton>(ViewIds.btnRetry).visibility = View.GONE
        requireView().findViewById<ProgressBar>(ViewIds.progressBarRetry).visibility = View.VISIBLE
    }

    private fun hideRetryProgress() {
        requireView().findViewById<MaterialButton>(ViewIds.btnRetry).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIds.progressBarRetry).visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        // Web contents debugging is turned off and the cache is cleared before the page is
        // configured, so each new view starts from an empty cache.
        WebView.setWebContentsDebuggingEnabled(false)
        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        webView.clearCache(true)
        webView.webChromeClient = ConsoleChromeClient()
        // The listener is set before the client is attached, so the first page callbacks already
        // reach this fragment.
        webClient.setListener(this)
        webView.webViewClient = webClient
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        // throttleFirst lets the first click through and drops any others within the next second.
        // doOnNext raises the retry spinner before the view model reloads the URL.
        requireView().findViewById<MaterialButton>(ViewIds.btnRetry)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { onPageStarted() }
            .subscribeTo { viewModel.reloadCancelUrl() }
        // Shows the loading overlay before the view model has produced any URL, then hands the
        // cancel button to the view model.
        onPageStarted()
        viewModel.onCancelButtonLoaded(orderCancel)
    }

    /**
     * Compares the whole URL string exactly. The success URL is reported and returns true; the
     * failure URL calls requestCancel and returns false; every other URL returns false. If both
     * URLs were equal, the success branch would win.
     */
    override fun onOverrideUrl(view: View, url: String): Boolean {
        return when (url) {
            orderCancel.successUrl -> {
                viewModel.onCancelConfirmed()
                true
            }
            orderCancel.failureUrl -> {
                viewModel.requestCancel()
                false
            }
            else -> false
        }
    }

    /**
     * Both one-off events end the screen the same way, showing a short toast and then closing
     * navigation; only the toast text differs.
     */
    override fun onAttach(vm: OrderCancelViewModel) {
        vm.getCancelEvent().bindObservableFn {
            Toast.makeText(context, "Заказ завершён успешно", Toast.LENGTH_SHORT).show()
            getRouter().onCloseNavigation()
        }
        vm.getBackEvent().bindObservableFn {
            Toast.makeText(context, "Ошибка при завершении", Toast.LENGTH_SHORT).show()
            getRouter().onCloseNavigation()
        }
        // Cancel URL emissions go through loadUrlIfChanged, so a repeated value does not reload
        // the page.
        vm.getCancelUrl().bindStateFn { url ->
            loadUrlIfChanged(url)
        }
        // SUCCESS reveals the web view. FAILURE shows the error view with an idle retry button.
        // LOADING raises a spinner through onPageStarted and hides the web view. Any other state
        // leaves the views as they are.
        vm.getState().bindStateFn {
            when (it) {
                LoadState.SUCCESS -> {
                    requireView().findViewById<LinearLayout>(ViewIds.viewError).visibility = View.GONE
                    requireView().findViewById<WebView>(ViewIds.webView).visibility = View.VISIBLE
                }
                LoadState.FAILURE -> {
                    requireView().findViewById<LinearLayout>(ViewIds.viewError).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBarRetry).visibility = View.GONE
                    requireView().findViewById<WebView>(ViewIds.webView).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(ViewIds.btnRetry).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBarRetry).visibility = View.GONE
                }
                LoadState.LOADING -> {
                    onPageStarted()
                    requireView().findViewById<WebView>(ViewIds.webView).visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Runs on each show in addition to the call in initViews, so the view model can receive the
     * same button more than once.
     */
    override fun onShow(vm: OrderCancelViewModel) {
        vm.onCancelButtonLoaded(orderCancel)
    }

    /**
     * The listener is cleared before the view goes away because its callbacks call requireView,
     * which throws once the fragment has no view.
     */
    override fun onDestroyView() {
        webClient.clearListener()
        super.onDestroyView()
    }

    /**
     * The web view's url is null before the first load, so the first URL always loads; after that,
     * only a different URL does.
     */
    private fun loadUrlIfChanged(url: String) {
        if (url != requireView().findViewById<WebView>(ViewIds.webView).url) requireView().findViewById<WebView>(ViewIds.webView).loadUrl(url)
    }

    class ConsoleChromeClient : android.webkit.WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

    companion object {
        /**
         * Shared by newInstance, which writes the argument, and orderCancel, which reads it back.
         */
        private const val KEY_ORDER_CANCEL = "key_order_cancel"

        fun newInstance(orderCancelButton: OrderCancelButton): OrderCancelFragment {
            return OrderCancelFragment().apply {
                arguments = bundleOf(KEY_ORDER_CANCEL to orderCancelButton)
            }
        }

        fun newScreen(orderCancelButton: OrderCancelButton): NavCommand {
            return newInstance(orderCancelButton).toFeatureScreen()
        }

    }

}
