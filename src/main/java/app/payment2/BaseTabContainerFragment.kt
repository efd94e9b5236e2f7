package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerFragment
import app.travel.navigation.BottomSheetFragmentNavigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.melrano.syrovel.R
import ru.terrakok.cicerone.android.support.SupportAppScreen

abstract class BaseTabContainerFragment : DaggerFragment() {

    abstract val containerNavigationHolder: NavigatorHolder

    abstract val containerRouter: Router

    abstract val initialScreen: SupportAppScreen

    /**
     * Lazy because requireActivity needs an attached fragment, and it is first built in onResume.
     */
    private val tabRouter: BottomSheetFragmentNavigator by lazy {
        BottomSheetFragmentNavigator(
            requireActivity(),
            childFragmentManager,
            R.id.tab_container
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_container, container, false)
    }

    /**
     * Final so subclasses override openInitialScreen instead, which onResume runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Called after super.onResume, while removeNavigator runs in onPause before super.onPause, so the two
        // calls bracket the resumed state.
        containerNavigationHolder.setNavigator(tabRouter)
        // Opened once this tab's navigator is set: the web tabs share one Cicerone, whose navigator a
        // hidden (still resumed) tab holds while the next tab is created
        openInitialScreen()
    }

    override fun onPause() {
        containerNavigationHolder.removeNavigator()
        super.onPause()
    }

    // Opens the initial screen only when no child fragments were restored
    protected open fun openInitialScreen() {
        if (childFragmentManager.fragments.isEmpty()) {
            containerRouter.replaceScreen(initialScreen)
        }
    }
}
