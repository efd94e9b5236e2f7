/*
 * Shows a payment page in a WebView screen. The page address is set through withUrlArgument. The
 * screen leaves by one of two paths. If a loaded URL contains the redirect URL stored in the
 * arguments, the presenter resets navigation to the travel info root. Toolbar navigation and the
 * back press both make the presenter publish an empty result and go back. The presenter is fetched
 * once through getSharedViewModel and then reused.
 */
package app.flight.payment

import android.view.View
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ui.binding.WebViewScreenBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.unsafeLazy
import ru.melrano.syrovel.R
import app.di.screens.WebViewFragment

internal class FlightPaymentFragment : WebViewFragment<FlightPaymentPresenter>() {

    // Read from the fragment arguments; fails if missing or not a String
    private val redirectUrl: String by ReadOnlyProperty { thisRef: Fragment, _: KProperty<*> ->
        val key = "REDIRECT_URL_KEY"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    /**
     * Created on the first use of viewModel or provideViewModel, and both return this same
     * instance afterwards.
     */
    private val presenterLazy: Lazy<FlightPaymentPresenter> = unsafeLazy {
        getSharedViewModel(FlightPaymentPresenter::class.java)
    }

    override val viewModel: FlightPaymentPresenter
        get() = presenterLazy.value

    fun provideViewModel(): FlightPaymentPresenter {
        return presenterLazy.value
    }

    override fun getAnalyticsEventName(): String = "Flight Payment"

    override fun initViews(view: View) {
        super.initViews(view)
        val binding = WebViewScreenBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { provideViewModel().returnEmptyResult() }
    }

    override fun handleBackPress(): Boolean {
        provideViewModel().returnEmptyResult()
        return true
    }

    @StringRes
    override val titleRes = R.string.flight_booking_payment

    override fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        // This is a substring match, so a redirect value of "done" also matches "pay/done?id=7".
        // Every matching load calls navigateToHome again. Returning false lets the WebView go on
        // loading the URL itself.
        if (url.contains(redirectUrl)) {
            provideViewModel().navigateToHome()
        }
        return false
    }

    companion object Factory {
        fun newInstance(url: String, redirectUrl: String): FlightPaymentFragment {
            val result = FlightPaymentFragment()
            with(result) { result.withUrlArgument(url) }
            // The redirect URL is stored only if the arguments bundle already exists, so
            // withUrlArgument must create it first. If the key is absent, redirectUrl throws on
            // first read.
            result.arguments?.putString("REDIRECT_URL_KEY", redirectUrl)
            return result
        }
    }
}
