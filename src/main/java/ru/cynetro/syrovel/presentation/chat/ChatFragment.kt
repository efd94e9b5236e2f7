/*
 * Shows a web chat inside a WebView. The chat URL and deeplink flag come from the arguments and go
 * to ChatViewModel, and any URL the view model emits is loaded into the page. AppWebViewClient
 * callbacks and the view model's loadState, errors and appLinks streams switch visibility between
 * the WebView, a loading overlay, an error view and the retry controls. The page reads device and
 * user data through a JavaScript bridge. The client's listener is set in initViews and cleared in
 * onDestroyView.
 */
package ru.cynetro.syrovel.presentation.chat

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.chat.ChatViewModel
import app.deeplink.toFeatureScreen
import app.deeplink2.AppLinkParams
import app.navigation.NavigationScreen
import app.support.StatusBarUtils
import view.binding.navigationClicks
import com.google.android.material.button.MaterialButton
import androidx.core.os.bundleOf
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import ru.cynetro.syrovel.data.device.DeviceMetaInfo
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import travel.webview.AppWebViewClient

class ChatFragment :
    BaseVmFragment<ChatViewModel>(),
    AppWebViewClient.PageListener {

    override fun getLayoutId(): Int = R.layout.fragment_chat

    /**
     * Lazy, so provideViewModel runs on first access rather than when the fragment is constructed.
     */
    override val viewModel: ChatViewModel by lazy { provideViewModel(ChatViewModel::class.java) }

    /**
     * Read by JsInterface; being lateinit, it throws if a page calls in before injection.
     */
    @Inject
    lateinit var deviceMetaInfo: DeviceMetaInfo

    @Inject
    lateinit var preferences: Preferences

    /**
     * One client per fragment; it keeps this fragment as listener until onDestroyView.
     */
    private val webViewClient = AppWebViewClient()

    private val jsInterface = JsInterface()

    /**
     * With true, this shows the error view and retry wrapper and hides the WebView. With false, it
     * shows the WebView and hides the error view. The overlay can only be hidden, never shown: a
     * visible overlay with show=false stays visible, and a hidden one is left alone.
     */
    private fun showErrorState(show: Boolean) {
        requireView().findViewById<View>(R.id.viewError).visibility =
            if (show) View.VISIBLE else View.GONE
        requireView().findViewById<WebView>(R.id.chatWebView).visibility =
            if (show) View.GONE else View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.chatLoading)
            .apply {
                if (visibility == View.VISIBLE) {
                    visibility = if (show) View.GONE else View.VISIBLE
                }
            }
        if (show) {
            requireView().findViewById<FrameLayout>(R.id.viewRetryWrapper).visibility = View.VISIBLE
        }
    }

    /**
     * Swaps the retry button for a spinner; the wrapper's visibility is left as it is.
     */
    private fun showRetryProgress() {
        requireView().findViewById<MaterialButton>(R.id.buttonRetry).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progressBarRetry).visibility = View.VISIBLE
    }

    private fun showRetryButton() {
        requireView().findViewById<FrameLayout>(R.id.viewRetryWrapper).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.buttonRetry).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBarRetry).visibility = View.GONE
    }

    /**
     * Loads only while the WebView is GONE, which is the loading or error state; a URL emitted
     * while the page is shown is only logged.
     */
    private fun loadChatUrl(url: String) {
        Logger.debug("loadUrl: $url")
        requireView().findViewById<WebView>(R.id.chatWebView).apply {
            if (visibility == View.GONE) {
                loadUrl(url)
            }
        }
    }

    override fun onShow(vm: ChatViewModel) {
        super.onShow(vm)

        // Missing arguments become an empty URL and false.
        val args = arguments
        val url = args?.getString(KEY_CHAT_URL, "") ?: ""
        vm.initialize(url, args?.getBoolean(KEY_FROM_DEEPLINK, false) ?: false)
    }

    override fun onDestroyView() {
        // Detaches before the view goes, so later page callbacks don't reach requireView, which
        // throws once the view is null.
        webViewClient.clearListener()
        super.onDestroyView()
    }

    override fun getScreenName(): String = "ChatFragment"

    override fun getAnalyticsEventName(): String = "Chat"

    override fun onPageVisible(visible: Boolean) {
        Logger.debug("onPageAboutToLoad: $visible")
        showErrorState(visible)
    }

    /**
     * Keeps the error view if it is showing and just swaps retry for the spinner. Otherwise it
     * shows the overlay and hides the error view, but only if the overlay was not already visible.
     */
    override fun onPageStarted() {
        Logger.debug("onLoadingBegin: ")
        requireView().findViewById<WebView>(R.id.chatWebView).visibility = View.GONE

        val connectionError = requireView().findViewById<View>(R.id.viewError)
        if (connectionError.visibility == View.VISIBLE) {
            showRetryProgress()
        } else {
            requireView().findViewById<FrameLayout>(R.id.chatLoading)
                .apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        connectionError.visibility = View.GONE
                    }
                }
        }
    }

    /**
     * Only logs; the error display comes from onPageVisible or the view model.
     */
    override fun onLoadError() {
        Logger.debug("onReceivedError: ")
    }

    override fun onPageFinished() {
        Logger.debug("onLoadingEnd: ")

        // If the error view was up, it is hidden and the retry controls go back to the button, so
        // the next failure shows the button and not a stale spinner.
        requireView().findViewById<WebView>(R.id.chatWebView).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.chatLoading).visibility = View.GONE

        val connectionError = requireView().findViewById<View>(R.id.viewError)
        if (connectionError.visibility == View.VISIBLE) {
            connectionError.visibility = View.GONE
            showRetryButton()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        // This is a static call, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        requireView().findViewById<WebView>(R.id.chatWebView).apply {
            clearCache(true)

            webChromeClient = ConsoleWebChromeClient()
            // Qualified, because inside apply a bare webViewClient would mean the WebView's own
            // property.
            webViewClient = this@ChatFragment.webViewClient.apply { setListener(this@ChatFragment) }

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Only the @JavascriptInterface methods of jsInterface become callable from the page
            // as SyrovelXApp.
            addJavascriptInterface(jsInterface, "SyrovelXApp")

            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }

        requireView().findViewById<MaterialButton>(R.id.buttonRetry).apply {
            // throttleFirst lets the first click through and drops the rest for one second: clicks
            // at 0 ms, 300 ms and 1200 ms pass at 0 and 1200. doOnNext shows the retry spinner
            // before the view model gets the click.
            this.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .doOnNext { onPageStarted() }
                    .subscribeTo { viewModel.onRetryClick() }
        }

        // Hides the WebView up front so that loadChatUrl sees it GONE and loads the first URL.
        onPageStarted()

        viewModel.onViewReady()
    }

    // Ссылки, отличные от адреса чата, открываются во внешнем приложении
    override fun onOverrideUrl(view: View, url: String): Boolean {
        // This is an exact string match; with no chat URL held, the empty fallback sends every
        // non-empty URL out. Returning true marks the URL as handled here, so the WebView does not
        // load it.
        if (url != viewModel.chatUrl.getOrDefault("")) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Logger.debug("No activity for url: $url")
            }
            return true
        }
        return false
    }

    override fun hideKeyboard() {
        StatusBarUtils.setStatusBarColor(this, R.color.dark_mint_green, true)
    }

    override fun onAttach(vm: ChatViewModel) {
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationClicks().bindTrigger(vm.backClick)
        vm.progress.bindObservable(refreshConsumer())
        subscribeTarget(vm.chatUrl.observable, ::loadChatUrl)

        // FAILURE first runs onPageFinished to hide the overlay and reset the retry controls, then
        // showErrorState hides the WebView again and shows the error.
        subscribeTarget(vm.loadState.observable) { state ->
            when (state) {
                BaseViewModel.LoadState.SUCCESS -> {
                    requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
                    requireView().findViewById<WebView>(R.id.chatWebView).visibility = View.VISIBLE
                }
                BaseViewModel.LoadState.FAILURE -> {
                    onPageFinished()
                    showErrorState(true)
                }
                BaseViewModel.LoadState.LOADING -> {
                    onPageStarted()
                    requireView().findViewById<WebView>(R.id.chatWebView).visibility = View.GONE
                }
                BaseViewModel.LoadState.INITIAL -> {}
            }
        }

        vm.errors.bindObservableFn { error: ErrorMessage ->
            showErrorState(true)
            errorManager.sendError(MetricaErrorSignature.chatFragmentScreenState, error)
        }

        // Links are dropped when the host activity is not a SyrovelActivity.
        vm.appLinks.bindObservableFn { url ->
            (activity as? SyrovelActivity)?.openAppLink(url, AppLinkParams(isUrlFromChat = true))
        }
    }

    // Методы, доступные странице чата из JavaScript
    inner class JsInterface {
        @JavascriptInterface
        fun getPlatform(): String = "Android"

        @JavascriptInterface
        fun getDeviceId(): String = preferences.deviceId

        /**
         * A missing token reaches the page as an empty string.
         */
        @JavascriptInterface
        fun getUserToken(): String = preferences.token ?: ""

        @JavascriptInterface
        fun getModel(): String = deviceMetaInfo.model
    }

    companion object {
        private const val KEY_CHAT_URL = "key_chat_url"
        private const val KEY_FROM_DEEPLINK = "key_from_deeplink"

        /**
         * The defaults match the fallbacks that onShow uses when an argument is missing.
         */
        fun newInstance(chatPreloadedUrl: String = "", showChatFromDeeplink: Boolean = false): NavigationScreen {
            return ChatFragment().apply {
                arguments = (
                    bundleOf(
                        KEY_CHAT_URL to chatPreloadedUrl,
                        KEY_FROM_DEEPLINK to showChatFromDeeplink,
                    )
                )
            }.toFeatureScreen()
        }
    }
}
