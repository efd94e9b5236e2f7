/*
 * Splash screen that gives its layout, analytics names and a SplashViewModel to the shared
 * fragment base class and leaves all routing to the view model.
 */
package kq.splash

import android.view.View
import app.analytics3.BaseVmFragment
import app.navigation.NavigationScreen
import ru.melrano.syrovel.R
import app.deeplink.toFragmentScreen

class SplashFragment : BaseVmFragment<SplashViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_splash

    override val viewModel by lazy { provideViewModel(SplashViewModel::class.java) }

    companion object Factory {

        /**
         * Wraps a new instance as a NavigationScreen for the router.
         */
        fun create(): NavigationScreen = SplashFragment().toFragmentScreen()
    }

    override fun getScreenName(): String = "SplashFragment"

    override fun getAnalyticsEventName(): String = "Splash"

    override fun initViews(view: View) {
        // Views come from layoutId, so initViews only reads errorManager.
        errorManager
    }

    override fun onAttach(vm: SplashViewModel) {
    }
}
