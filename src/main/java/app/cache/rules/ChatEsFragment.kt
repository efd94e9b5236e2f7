/*
 * Hosts the chat page in a WebView and keeps three views in step with it: the WebView, a loading
 * indicator, and an error panel with a retry button. ChatWebViewClient reports page start, commit,
 * finish and errors through the Listener methods here. The view model pushes URLs, load states,
 * errors and reload requests, and onAttach binds these to the same view toggles. The chat URL and
 * the deeplink flag travel in fragment arguments from newInstance to onShow, and from there to the
 * view model. Page scripts can read the token, device id, model and platform through JsBridge.
 */
package app.cache.rules

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.deeplink.toFeatureScreen
import app.deeplink2.AppLinkParams
import logging.Logger
import app.navigation.NavigationScreen
import app.support.StatusBarUtils
import app.support.setCustomError
import view.binding.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_chat_es.*
import ru.cynetro.syrovel.data.device.DeviceMetaInfo
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R

class ChatEsFragment : BaseVmFragment<ChatEsViewModel>(), ChatWebViewClient.Listener {

    /**
     * Read by JsBridge, together with preferences, so both must be assigned before the page calls
     * the bridge, or access throws.
     */
    lateinit var deviceMetaInfo: DeviceMetaInfo

    lateinit var preferences: Preferences

    override fun getLayoutId(): Int = R.layout.fragment_chat_es

    override val viewModel: ChatEsViewModel by lazy { provideViewModel(ChatEsViewModel::class.java) }

    /**
     * Only the first argument is set, so strictMatch stays false and load errors reach this
     * fragment unless a CacheRules filter matches them.
     */
    private val webViewClient: ChatWebViewClient = ChatWebViewClient(true)

    private val jsBridge = JsBridge()

    override fun getScreenName() = "ChatESFragment"
    override fun getAnalyticsEventName(): String = "ChatEs"

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {

        // Static call, so remote inspection is turned off for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        with(chatWebView) {
            clearCache(true)
            webChromeClient = ChatWebChromeClient()
            // The listener is attached before the client is installed, so the first page callbacks
            // already reach this fragment.
            this@ChatEsFragment.webViewClient.setListener(this@ChatEsFragment)
            webViewClient = this@ChatEsFragment.webViewClient
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Page scripts see jsBridge as the global object SyrovelXApp, and only its
            // @JavascriptInterface methods are exposed.
            addJavascriptInterface(jsBridge, "SyrovelXApp")
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
        // Taps within one second of an accepted tap are dropped. Each accepted tap first switches
        // to the loading look and then asks the view model to try loading again.
        buttonRetry.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { onLoadingBegin() }
            .subscribeTo { viewModel.onViewReady() }

        // The loader shows before anything loads, then a chat URL passed in arguments is replayed
        // through the view model.
        onLoadingBegin()
        viewModel.emitReadyState()
    }

    /**
     * Called from page JavaScript on a thread other than the main thread, and each method only
     * reads a stored value.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun getUserToken(): String {
            // Returns an empty string when no token is stored.
            return preferences.token.orEmpty()
        }

        @JavascriptInterface
        fun getDeviceId(): String {
            return preferences.deviceId
        }

        @JavascriptInterface
        fun getModel(): String {
            return deviceMetaInfo.model
        }

        @JavascriptInterface
        fun getPlatform(): String {
            return "Android"
        }
    }

    /**
     * Any URL other than the chat URL is sent out as an ACTION_VIEW intent and consumed, even when
     * no app can open it. E.g. with chat URL A, tapping a link to B opens another app and the
     * WebView stays on A, while A itself returns false and loads in place.
     */
    override fun shouldOverrideUrl(view: View, url: String): Boolean {
        return if (url != viewModel.urlEvent.getOrDefault("")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.d("shouldOverrideUrl: no activity for $url")
            }
            return true
        } else {
            false
        }
    }

    override fun onReceivedError() {
        Logger.d("onReceivedError: ")
    }


    /**
     * With the error panel up, the panel stays and its button turns into a progress bar. Otherwise
     * the loader is shown once and the error panel hidden. The WebView goes GONE in both cases,
     * which lets loadUrl proceed.
     */
    override fun onLoadingBegin() {
        Logger.d("onLoadingBegin: ")
        chatWebView.isVisible = false
        if (viewError.isVisible) {
            showRetryProgress()
        } else if (!chatLoading.isVisible) {
            chatLoading.isVisible = true
            viewError.isVisible = false
        }
    }

    /**
     * Show retry progress and hide retry button
     */
    private fun showRetryProgress() {
        buttonRetry.isVisible = false
        progressBarRetry.isVisible = true
    }

    /**
     * Hide retry progress and show retry button
     */
    private fun showRetryButton() {
        buttonRetry.isVisible = true
        progressBarRetry.isVisible = false
    }

    /**
     * If the error panel was up, it is closed and its retry button restored for the next failure.
     */
    override fun onLoadingEnd() {
        Logger.d("onLoadingEnd: ")
        chatWebView.isVisible = true
        chatLoading.isVisible = false

        if (viewError.isVisible) {
            viewError.isVisible = false
            showRetryButton()
        }
    }

    /**
     * received is the client's error flag at commit time, so a page that hit an error shows the
     * error panel instead of itself.
     */
    override fun onPageAboutToLoad(received: Boolean) {
        Logger.d("onPageAboutToLoad: $received")
        setErrorVisible(received)
    }

    /**
     * The loader is only hidden here, never shown: an error removes a visible loader, while
     * success keeps its current visibility.
     */
    private fun setErrorVisible(isError: Boolean) {
        viewError.isVisible = isError
        chatWebView.isVisible = !isError
        if (chatLoading.isVisible) {
            chatLoading.isVisible = !isError
        }
        if (isError) {
            view?.setCustomError(null)
        }
    }

    override fun onDestroyView() {
        // Detached first, so WebView callbacks arriving late no longer reach methods that touch
        // the views.
        webViewClient.clearListener()
        super.onDestroyView()
    }

    private fun loadUrl(url: String) {
        Logger.d("loadUrl: $url")
        // Loads only while the WebView is GONE, and a URL arriving while the page is showing is
        // ignored.
        if (chatWebView.isGone) {
            chatWebView.loadUrl(url)
        }
    }

    override fun hideKeyboard() {
        StatusBarUtils.setStatusBarColor(
            this,
            color = R.color.dark_mint_green,
            isLightIcons = true
        )
    }

    override fun onShow(viewModel: ChatEsViewModel) {
        super.onShow(viewModel)
        // Missing arguments give an empty URL and false, and the view model then loads nothing.
        val url = arguments?.getString(KEY_CHAT_URL, "").orEmpty()
        val fromDeeplink = arguments?.getBoolean(KEY_FROM_DEEPLINK, false) ?: false
        viewModel.setChatUrl(url, fromDeeplink)
    }

    override fun onAttach(viewModel: ChatEsViewModel) {
        // Toolbar navigation taps feed retryEvent, which the view model turns into a reloadEvent.
        toolbar.navigationClicks().bindTrigger(viewModel.retryEvent)
        viewModel.reloadEvent.bindObservable(refreshConsumer())
        viewModel.urlEvent.bindStateFn { loadUrl(it) }

        viewModel.stateEvent.bindStateFn {
            // LOADING and FAILURE reuse the listener toggles, while INITIAL and any other state
            // leave the views as they are.
            when (it) {
                LoadState.SUCCESS -> {
                    viewError.isVisible = false
                    chatWebView.isVisible = true
                }
                LoadState.FAILURE -> {
                    onLoadingEnd()
                    setErrorVisible(true)
                }
                LoadState.LOADING -> {
                    onLoadingBegin()
                    chatWebView.isVisible = false
                }
                else -> Unit
            }
        }

        // Each error shows the panel and is also reported to errorManager under the chat screen's
        // signature.
        viewModel.errorEvent.bindObservableFn { error ->
            setErrorVisible(true)
            errorManager.sendError(
                MetricaErrorSignature.chatESFragmentScreenState,
                error
            )
        }

        // Acts only when the host activity is a SyrovelActivity, otherwise the URL is dropped.
        viewModel.loadUrlEvent.bindObservableFn {
            (activity as? SyrovelActivity)?.openAppLink(it, AppLinkParams(isUrlFromChat = true))
        }
    }

    companion object {
        private const val KEY_FROM_DEEPLINK = "key_from_deeplink"
        private const val KEY_CHAT_URL = "key_chat_url"

        /**
         * newInstance(fromDeeplink = true) makes the view model fetch the URL through its use
         * case, while a non-empty chatPreloadedUrl is loaded directly and the flag is ignored.
         */
        fun newInstance(
            chatPreloadedUrl: String = "",
            fromDeeplink: Boolean = false
        ): NavigationScreen {
            val fragment: Fragment = ChatEsFragment()
            fragment.arguments = bundleOf(
                KEY_CHAT_URL to chatPreloadedUrl,
                KEY_FROM_DEEPLINK to fromDeeplink
            )
            return fragment.toFeatureScreen()
        }
    }
}
