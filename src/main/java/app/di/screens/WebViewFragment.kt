/*
 * Dialog fragment base that shows a titled WebView loading a URL taken from fragment arguments.
 * initViews sets the title from titleRes, then configures the WebView with JavaScript, DOM storage
 * and file access. Link navigation is routed to the subclass's shouldOverrideUrl before the URL is
 * loaded. Subclasses attach the URL with withUrlArgument under URL_KEY, and onDestroyView swaps in
 * empty clients before the view goes away.
 */
package app.di.screens

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import ui.binding.WebViewScreenBinding
import contexts.ArgumentDelegate
import contexts.withArgs
import kotlin.reflect.KProperty
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R

/**
 * Экран, содержащий [WebView].
 */
abstract class WebViewFragment<VM : BaseViewModel> : BaseDialogFragment<VM>() {

    companion object {
        private const val URL_KEY = "URL_KEY"
    }

    override fun getLayoutId() = R.layout.fragment_web_view

    abstract val titleRes: Int

    private val url: String by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        // Читаем URL из аргументов фрагмента
        val value: Any? = thisRef.arguments?.get(URL_KEY)
        // A non-String value gets a named ClassCastException; a missing value passes this check
        // and fails at the cast below.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $URL_KEY has different class type")
        }
        value as String
    }

    private var binding: WebViewScreenBinding? = null

    override fun initViews(view: View) {
        bindTitle(view)
        val binding = WebViewScreenBinding.bind(view)
        setupWebView(binding)
        // Kept only so onDestroyView can reach the WebView; the binding made in bindTitle is
        // discarded.
        this.binding = binding
    }

    /**
     * The URL is stored with putSerializable and read back with the untyped get, whose String
     * check accepts it.
     */
    protected fun Fragment.withUrlArgument(url: String): Fragment {
        return withArgs {
            putSerializable(URL_KEY, url)
        }
    }

    override fun onDestroyView() {
        // Сбрасываем клиенты WebView на пустые
        binding?.webView?.apply {
            // Dropping the anonymous client stops the WebView from calling shouldOverrideUrl on
            // this fragment after its view is destroyed.
            webViewClient = PageWebViewClient()
            webChromeClient = PageChromeClient()
        }
        super.onDestroyView()
    }

    abstract fun shouldOverrideUrl(webView: WebView, url: String): Boolean

    private fun bindTitle(view: View) {
        val binding = WebViewScreenBinding.bind(view)
        binding.titleText.setText(titleRes)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(binding: WebViewScreenBinding) {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.loadsImagesAutomatically = true
            settings.allowFileAccess = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // True keeps the WebView from loading the link itself; false lets it load
                    // normally.
                    return shouldOverrideUrl(view, request.url.toString())
                }
            }
            // This is the first read of url, so missing arguments fail here (the fragment's url: inside apply, url is the WebView's own)
            loadUrl(this@WebViewFragment.url)
        }
    }

    /**
     * No overrides, so both clients give only the default WebView behaviour.
     */
    private class PageWebViewClient : WebViewClient()

    private class PageChromeClient : WebChromeClient()
}
