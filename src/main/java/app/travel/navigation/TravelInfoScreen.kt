/*
 * Singleton screen whose fragment is a fresh FlightBookingResultFragment from its create factory
 * on every getFragment call.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import flight.booking.result.FlightBookingResultFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object TravelInfoScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return FlightBookingResultFragment.create()
    }
}
