package app.travel.navigation

import androidx.fragment.app.Fragment
import flightsearch.FlightSearchFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The air tickets tab's first screen, the flight search; [main] is where the flight flow returns to.
 */
object ConfigHolder : SupportAppScreen() {

    val main: SupportAppScreen
        get() = this

    override fun getFragment(): Fragment = FlightSearchFragment.newInstance()
}
