package app.analytics3

import androidx.fragment.app.Fragment
import app.di.VenuesMapFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The venues map without an event: all cinemas on the map. Each call builds a new fragment.
 */
object MapEvents : SupportAppScreen() {

    override fun getFragment(): Fragment = VenuesMapFragment()
}
