/*
 * Shows a web page inside a WebView, using a URL published by ToursViewModel. initViews configures
 * the WebView and hides the progress bar once a page finishes. onAttach binds the URL state to
 * loadUrl, and onShow asks the view model to compute that URL, so each show republishes it.
 * onBackPressed hooks the parent dialog's dismissal to toursDismissalCallback.
 */
package injection

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.ui.helpers.RtlAware
import filters.DismissibleDialog
import ru.melrano.syrovel.R

class ToursFragment : BaseVmFragment<ToursViewModel>(), RtlAware {

    override fun getLayoutId(): Int = R.layout.fragment_basic_webview

    override val viewModel: ToursViewModel by lazy { obtainViewModel(ToursViewModel::class.java) }

    override fun getAnalyticsEventName(): String {
        return "Tours"
    }

    /**
     * Reading this property calls onBackPressed, so it registers the dismiss listener and always
     * yields false.
     */
    override val isLayoutRtl: Boolean
        get() = onBackPressed()

    /**
     * Returns false on every call. It only has an effect when the parent fragment implements
     * DismissibleDialog.
     */
    fun onBackPressed(): Boolean {
        // The hosting sheet signals the dismissal once it actually closes
        (parentFragment as? DismissibleDialog)?.setOnDismissListener {
            toursDismissalCallback.dismiss()
        }
        return false
    }

    /**
     * Must be assigned before the registered dismiss listener runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toursDismissalCallback: DismissalSignal

    override fun initViews(view: View) {
        // This is a static setting, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        requireView().findViewById<WebView>(ViewIds.webView).apply {
            // Passing true also removes the disk cache, so every setup starts with no cached
            // pages.
            clearCache(true)
            clearFormData()

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Uses the fragment's nullable view because a page can finish loading after
                    // the view has been destroyed.
                    this@ToursFragment.view?.findViewById<ProgressBar>(ViewIds.progressBar)
                        ?.also { it.visibility = View.GONE }
                }
            }

            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }

    override fun onAttach(vm: ToursViewModel) {
        vm.excursionsUrl.bindStateFn {
            with(requireView().findViewById<WebView>(ViewIds.webView)) {
                // Skips reloading when the state re-emits the URL already shown. requireView
                // throws if the state arrives while the view is gone.
                if (url != it) {
                    loadUrl(it)
                }
            }
        }
    }

    override fun onShow(vm: ToursViewModel) {
        super.onShow(vm)
        // Recomputes the URL from preferences each time the fragment is shown.
        vm.loadExcursionsUrl()
    }

    companion object {
        fun create() = ToursFragment()
    }

}
