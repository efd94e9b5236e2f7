package app.payment2

import app.travel.navigation.ConfigHolder
import pt.e_2
import pt.f_2

class MainTabsFragment : BaseTabContainerFragment() {

    companion object {
        fun newInstance(): MainTabsFragment = MainTabsFragment()
    }

    /**
     * router is read in onCreate when no children exist, and navigationHolder in onResume, so set
     * both before then.
     */
    lateinit var navigationHolder: e_2

    lateinit var router: f_2

    override val containerNavigationHolder: e_2
        get() = navigationHolder

    override val containerRouter: f_2
        get() = router

    override val initialScreen: ConfigHolder
        get() = ConfigHolder
}
