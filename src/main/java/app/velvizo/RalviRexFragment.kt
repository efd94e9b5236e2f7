/*
 * Shows a partner web page in a WebView with a loading indicator and a close button. initViews
 * sets the Chrome client and the page-listener client, with JavaScript on and the app cache off.
 * onShow then loads the URL from the arguments, blocks touch on the page and wires close clicks
 * through the view model. Page callbacks toggle the loading view, and the listener is cleared when
 * the view is destroyed.
 */
package app.velvizo

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_partner_web_es.*
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R
import travel.webview.AppWebViewClient

class RalviRexFragment : BaseVmFragment<RalviRexViewModel>(), AppWebViewClient.PageListener {

    companion object {
        private const val ARGUMENT_URL = "ARGUMENT_URL"
    }

    private val layoutId = R.layout.fragment_partner_web_es

    override val viewModel by lazy { provideViewModel(RalviRexViewModel::class.java) }

    private val webClient = AppWebViewClient()
    private var url = ""

    private fun setupTouchBlocking() {
        webView.setOnTouchListener(ConsumeTouchListener())
    }

    private fun loadPage(url: String) {
        webView.loadUrl(url)
    }

    override fun onDestroyView() {
        webClient.clearListener()
        super.onDestroyView()
    }

    override fun onPageStarted() {
        partnerLoading.visibility = View.VISIBLE
    }

    override fun onPageFinished() {
        partnerLoading.visibility = View.GONE
    }

    /**
     * A load error only hides the indicator, the same as a finished page, and no error view is
     * shown here.
     */
    override fun onLoadError() {
        partnerLoading.visibility = View.GONE
    }

    override fun getScreenName() = "RalviRexESFragment"

    override fun getLayoutId() = layoutId

    override fun getAnalyticsEventName() = "RalviRex"

    /**
     * The lint warning is suppressed because JavaScript is enabled below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = webClient.apply {
            setListener(this@RalviRexFragment)
        }
        webView.settings.setAppCacheEnabled(false)
        webView.settings.javaScriptEnabled = true
    }

    override fun onShow(vm: RalviRexViewModel) {
        // arguments!! throws if the fragment has no arguments, and a missing URL becomes an empty
        // string that is still passed to loadPage.
        arguments!!.getString(ARGUMENT_URL).orEmpty().let { s ->
            url = s
            loadPage(s)
        }

        // Every touch on the WebView is consumed, so the loaded page can be viewed but not
        // scrolled or tapped.
        setupTouchBlocking()

        // Close clicks go to the view model, which replays them on closeEvents, and those drive
        // refreshConsumer.
        partnerClose.clicks().bindTrigger(vm.closeRequests)

        vm.closeEvents.bindObservable(refreshConsumer())
    }

    // Swallows every touch so the page cannot be scrolled or tapped.
    private class ConsumeTouchListener : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?) = true
    }
}
