/*
 * Shows a city-specific events page in a WebView with a category radio group and a balance panel,
 * all driven by BonusesBalancePresenter. A checked radio button is mapped to an ExperienceType and
 * pushed into cityEvents. The presenter answers through cityNameState with a URL, which is loaded
 * into the WebView. AppWebViewClient reports page start, finish, load errors and visibility
 * through the PageListener callbacks. Those callbacks switch between the loading spinner, the
 * WebView and the error view with its retry button. onResume sends cityChangeEvents each time the
 * screen comes back, and onDestroyView detaches the listener.
 */
package app.injection.experience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.support.setStatusBarColor
import app.support.setCustomError
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_experience.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.melrano.syrovel.R
import travel.webview.AppWebViewClient

class ExperienceFragment : BaseVmFragment<BonusesBalancePresenter>(), AppWebViewClient.PageListener {

    /**
     * lazy runs obtainViewModel on first access, and viewModel hands back that same instance every
     * time.
     */
    private val presenter: BonusesBalancePresenter by lazy { obtainViewModel(BonusesBalancePresenter::class.java) }
    private val webClient = AppWebViewClient(ignoreFrameErrors = true)

    private val refreshRelay = observeEvents<Unit>()

    override val viewModel get() = presenter

    override fun hideKeyboard() {
        setStatusBarColor(R.color.bright_lavender)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        WebView.setWebContentsDebuggingEnabled(false)
        // The back arrow is shown only when the fragment is not a root. A missing bundle or key
        // counts as root, so no arrow appears.
        toolbar.navigationIcon =
                if (isRootArgument()) null else ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_white)
        experienceWebView.apply {
            webChromeClient = WebChromeClient()
            webClient.setListener(this@ExperienceFragment)
            webViewClient = webClient
            settings.setAppCacheEnabled(false)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            CookieManager.getInstance().setAcceptThirdPartyCookies(this@apply, true)
        }
    }

    override fun onAttach(vm: BonusesBalancePresenter) {
        val experiencesRelay = experienceRadioGroup
                .checkedChanges()
                .map { ExperienceType.getById(it) }
        // getById returns null for an id that matches no constant, such as -1 when the group is
        // cleared, and that value is dropped instead of sent.
        experiencesRelay.subscribe { vm.cityEvents.accept(it ?: return@subscribe) }.addDisposable()
        // Links refreshRelay, which createBalanceListener also hands to the balance layout, to the
        // presenter's navigateHomeEvent.
        refreshRelay.bindTrigger(vm.navigateHomeEvent)
        vm.cityNameState.bindStateFn(::loadUrl)
        vm.balanceState.getData().bindStateConsumer(createBalanceListener())
        vm.balanceState.state.bindStateConsumer(createBalanceStateListener())
        toolbar.navigationClicks().bindConsumer(refreshConsumer())
        // throttleFirst ignores taps for one second after an accepted tap. doOnNext runs
        // onPageStarted first, so while the error view is up the button turns into a spinner
        // before the reload.
        bindAction(btnRetry.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext { onPageStarted() }) {
            // Reloads the last URL held in cityNameState.
            loadUrl(vm.cityNameState.value)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.cityChangeEvents.accept(Unit)
    }

    override fun getAnalyticsEventName() = "ExperienceFragment"

    override fun getScreenName() = "Impressions"

    override fun getLayoutId() = R.layout.fragment_experience

    override fun onDestroyView() {
        // Cleared before super so the client stops calling back into views that are being
        // released.
        webClient.clearListener()
        super.onDestroyView()
    }

    private fun loadUrl(url: String) {
        experienceWebView.loadUrl(url)
    }

    private fun createBalanceListener(): Consumer<Balance> {
        return Consumer {
            layoutTwoBalance.bind(it, refreshRelay)
        }
    }

    private fun createBalanceStateListener(): Consumer<BaseViewModel.LoadState> {
        return Consumer {
            // The panel is shown only in SUCCESS, so every other state hides it.
            layoutTwoBalance.isVisible = it == BaseViewModel.LoadState.SUCCESS
        }
    }

    private fun isRootArgument() = arguments?.getBoolean("ARGUMENT_IS_ROOT", true) ?: true

    private fun showError(isErrorVisible: Boolean = true, errorIndication: ErrorIndication? = null) {
        viewError.isVisible = isErrorVisible
        experienceWebView.isVisible = !isErrorVisible
        // onLoadError and onPageVisible pass no indication, so it is null on those paths.
        if (isErrorVisible) errorIndication.let { view?.setCustomError(it) }
    }

    /**
     * The retry button comes back only if the error view is up, which undoes the spinner set in
     * onPageStarted.
     */
    override fun onPageFinished() {
        experienceLoading.isVisible = false
        if (viewError.isVisible) {
            showRetryButton()
        }
    }

    override fun onLoadError() {
        showError()
    }

    override fun onPageVisible(visible: Boolean) {
        // The flag goes straight to showError, so true shows the error view and hides the WebView,
        // and false does the reverse.
        showError(visible)
    }

    /**
     * While the error view is showing, the retry spinner replaces the button and the main loader
     * stays hidden.
     */
    override fun onPageStarted() {
        if (viewError.isVisible) {
            showRetryProgress()
        } else
            experienceLoading.isVisible = true
    }

    private fun showRetryButton() {
        btnRetry.visibility = View.VISIBLE
        progressBarRetry.visibility = View.GONE
    }

    private fun showRetryProgress() {
        btnRetry.visibility = View.GONE
        progressBarRetry.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance(bundle: Bundle?) = ExperienceFragment().apply {
            arguments = bundle
        }
    }
}
