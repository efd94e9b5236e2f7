/*
 * Passes the FlightInfo given at construction to FenbeNixFragment.newInstance each time the router
 * asks for the fragment.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import fenbenix.FenbeNixFragment
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The flight results for a search.
 */
class FlightInfoScreen(
        private val flightInfo: FlightInfo
): SupportAppScreen() {

    override fun getFragment(): Fragment = FenbeNixFragment.newInstance(flightInfo)
}
