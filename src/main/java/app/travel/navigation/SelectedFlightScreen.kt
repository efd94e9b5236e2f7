/*
 * Passes a chosen flight and its search info to FlightDetailFragment.newInstance. The info goes
 * first there and the flight second, the reverse of the constructor's order.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import flightbooking.FlightDetailFragment
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The details of one chosen price of a flight.
 */
class SelectedFlightScreen(
        private val flight: Flight,
        private val flightInfo: FlightInfo
): SupportAppScreen() {

    override fun getFragment(): Fragment = FlightDetailFragment.newInstance(flightInfo, flight)
}
