package app.payment2

import androidx.core.os.bundleOf
import app.travel.navigation.WebScreen
import pt.e_2
import pt.f_2

/** The url is kept in the arguments, so the fragment manager can create the fragment again. */
class UrlTabsFragment() : BaseTabContainerFragment() {

    constructor(url: String) : this() {
        arguments = bundleOf(ARG_URL to url)
    }

    companion object {
        private const val ARG_URL = "ARG_URL"

        fun newInstance(url: String): UrlTabsFragment = UrlTabsFragment(url)
    }

    private val url: String
        get() = requireArguments().getString(ARG_URL)!!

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
