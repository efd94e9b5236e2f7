/*
 * Tab container whose first screen is ConfigHolder; it passes its navigation holder and router to
 * the base class through lateinit fields, which must be set before onResume reads them.
 */
package app.payment2

import app.travel.navigation.ConfigHolder
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

class MainTabsFragment : BaseTabContainerFragment() {

    companion object {
        fun newInstance(): MainTabsFragment = MainTabsFragment()
    }

    lateinit var navigationHolder: NavigatorHolder

    lateinit var router: Router

    override val containerNavigationHolder: NavigatorHolder
        get() = navigationHolder

    override val containerRouter: Router
        get() = router

    override val initialScreen: ConfigHolder
        get() = ConfigHolder
}
