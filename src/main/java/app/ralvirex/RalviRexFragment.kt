/*
 * Shows a partner web page from the URL passed under ARGUMENT_URL in a JavaScript-enabled web
 * view. It also shows a loading indicator while pages load, and wires a close button to the view
 * model. AppWebViewClient reports page start, finish and error back through PageListener, and
 * those callbacks toggle partnerLoading. The client gets the fragment as listener in initViews and
 * drops it in onDestroyView.
 */
package app.ralvirex

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import kotlinx.android.synthetic.main.fragment_partner_web.*
import ru.melrano.syrovel.R
import travel.webview.AppWebViewClient
import com.jakewharton.rxbinding3.view.clicks

class RalviRexFragment : BaseVmFragment<RalviRexViewModel>(), AppWebViewClient.PageListener {

    companion object {

        /**
         * Key under which callers store the page URL in the fragment arguments; onShow reads it.
         */
        const val ARGUMENT_URL = "ARGUMENT_URL"
    }

    override fun getLayoutId(): Int = R.layout.fragment_partner_web

    override fun getScreenName(): String = "RalviRexFragment"

    override fun getAnalyticsEventName(): String = "RalviRex"

    override val viewModel: RalviRexViewModel by lazy {
        provideViewModel(RalviRexViewModel::class.java)
    }

    /**
     * Last URL read from the arguments; stays empty until onShow runs.
     */
    private var url = ""

    /**
     * One client per fragment instance, attached to the web view in initViews.
     */
    private val webClient = AppWebViewClient()

    override fun onDestroyView() {
        // Cleared before super so later page callbacks no longer reach this fragment's views.
        webClient.clearListener()
        super.onDestroyView()
    }

    override fun onPageStarted() {
        partnerLoading.isVisible = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        ralviRexView.run {
            webChromeClient = WebChromeClient()
            // apply registers this fragment as listener and then hands that same client to the web
            // view, so page events land in onPageStarted, onPageFinished and onLoadError.
            webViewClient = webClient.apply { setListener(this@RalviRexFragment) }
            settings.setAppCacheEnabled(false)
            settings.javaScriptEnabled = true
        }
    }

    override fun onPageFinished() {
        partnerLoading.isVisible = false
    }

    /**
     * An error hides the spinner exactly as a finished load does.
     */
    override fun onLoadError() {
        partnerLoading.isVisible = false
    }

    override fun onShow(vm: RalviRexViewModel) {
        // A missing key becomes an empty string through orEmpty.
        url = arguments!!.getString(ARGUMENT_URL).orEmpty()

        loadUrl(url)
        blockWebTouches()
        // Close clicks are bound to the view model's close relay; navigation events feed
        // refreshConsumer.
        partnerClose.clicks().bindTrigger(vm.closeEvent())
        vm.navigateEvent().bindObservable(refreshConsumer())
    }

    // The page is display-only: every touch on the web view is consumed.
    private fun blockWebTouches() {
        ralviRexView.setOnTouchListener { v, event -> true }
    }

    private fun loadUrl(url: String) {
        ralviRexView.loadUrl(url)
    }
}
