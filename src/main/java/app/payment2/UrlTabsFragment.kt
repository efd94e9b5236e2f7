/*
 * Tab container that opens a WebScreen for a url kept in its arguments. The base class reads
 * initialScreen from openInitialScreen during onResume, so each read builds a new WebScreen from
 * the stored url.
 */
package app.payment2

import androidx.core.os.bundleOf
import app.travel.navigation.WebScreen
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

/** The url is kept in the arguments, so the fragment manager can create the fragment again. */
class UrlTabsFragment() : BaseTabContainerFragment() {

    constructor(url: String) : this() {
        arguments = bundleOf(ARG_URL to url)
    }

    companion object {
        private const val ARG_URL = "ARG_URL"

        fun newInstance(url: String): UrlTabsFragment = UrlTabsFragment(url)
    }

    /**
     * Throws if the arguments are missing or hold no string under ARG_URL.
     */
    private val url: String
        get() = requireArguments().getString(ARG_URL)!!

    lateinit var navigationHolder: NavigatorHolder

    lateinit var router: Router

    override val containerNavigationHolder: NavigatorHolder
        get() = navigationHolder

    override val containerRouter: Router
        get() = router

    override val initialScreen: WebScreen
        get() = WebScreen(url)
}
