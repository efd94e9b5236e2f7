/*
 * Shows the URL from its arguments in a WebView, with a progress layout while loading and an error
 * view with a retry button. initViews creates the client, registers a listener that toggles
 * progress and error views, configures the WebView and loads the URL. Because the client ignores
 * frame errors, only failures of the page URL itself show the error view. onDestroyView clears the
 * listener, so later client callbacks no longer reach this fragment's views.
 */
package travel.webview

import android.annotation.SuppressLint
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isVisible
import contexts.ArgumentDelegate
import contexts.withArgs
import app.analytics3.BaseVmFragment
import kotlinx.android.synthetic.main.fragment_travel_webview_tab.*
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.melrano.syrovel.R

class WebViewTabFragment : BaseVmFragment<WebViewViewModel>() {

    companion object Factory {
        /**
         * Stores the URL under the same key the url delegate reads back.
         */
        fun newInstance(url: String): WebViewTabFragment {
            return WebViewTabFragment().withArgs {
                putString("ARG_URL", url)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_travel_webview_tab

    override val viewModel: WebViewViewModel by lazy { provideViewModel(WebViewViewModel::class.java) }
    override fun getAnalyticsEventName(): String = "Travel WebView Tab"

    // Taken from the fragment arguments; a missing or non-string value fails on access.
    private val url: String by ArgumentDelegate<String> { thisRef, _ ->
        val key = "ARG_URL"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    private var isErrorShown: Boolean = false
    private lateinit var client: AppWebViewClient

    override fun onAttach(vm: WebViewViewModel) {
    }

    override fun initViews(view: View) {
        // The client is created only once and kept across view recreation. setupWebView then
        // registers a new listener bound to the current views.
        if (!::client.isInitialized) client = AppWebViewClient(ignoreSslErrors = false, ignoreFrameErrors = true)
        setupWebView()
        buttonRetry.setOnClickListener {
            // Retry acts only while the error view is up. It hides the error view and reloads the
            // same URL.
            if (isErrorShown) {
                showError(false)
                travelWebView.loadUrl(url)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        client.setListener(object : AppWebViewClient.PageListener {
            override fun onPageStarted() {
                layoutProgress.visibility = View.VISIBLE
            }
            override fun onLoadError() {
                isErrorShown = true
                showError(true)
            }
            override fun onPageFinished() {
                layoutProgress.visibility = View.GONE
            }

            // Falls back to the interface default, which returns false, so the WebView loads each
            // link itself.
            override fun onOverrideUrl(view: View, url: String): Boolean {
                return super.onOverrideUrl(view, url)
            }
        })
        travelWebView.let {
            it.webChromeClient = WebChromeClient()
            it.webViewClient = client
            with(it.settings) {
                with(this) {
                    setAppCacheEnabled(false)
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                }
            }
            // Third-party cookies are accepted for this WebView only, since the call takes the
            // view as an argument.
            CookieManager.getInstance().setAcceptThirdPartyCookies(it, true)
            it.loadUrl(url)
        }
    }

    /**
     * The error view and the WebView are shown in alternation: whenever one is visible, the other
     * is hidden.
     */
    private fun showError(visible: Boolean = true, error: ErrorIndication? = null) {
        viewError.isVisible = visible
        travelWebView.isVisible = !visible
    }

    override fun hideKeyboard() {
    }

    override fun onDestroyView() {
        // The listener is cleared before the base teardown, so no client callback reaches the
        // views being destroyed.
        client.clearListener()
        super.onDestroyView()
    }
}
