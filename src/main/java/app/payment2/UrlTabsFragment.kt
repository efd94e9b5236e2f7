package app.payment2

import app.travel.navigation.WebScreen
import pt.e_2
import pt.f_2

class UrlTabsFragment(private val url: String) : BaseTabContainerFragment() {

    companion object {
        fun newInstance(url: String): UrlTabsFragment = UrlTabsFragment(url)
    }

    lateinit var navigationHolder: e_2

    lateinit var router: f_2

    override val containerNavigationHolder: e_2
        get() = navigationHolder

    override val containerRouter: f_2
        get() = router

    /**
     * A new WebScreen is built from url on each read, and only openInitialScreen reads it here.
     */
    override val initialScreen: WebScreen
        get() = WebScreen(url)
}
