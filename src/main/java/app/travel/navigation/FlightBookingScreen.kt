/*
 * Screen carrying the data needed to open FlightBookingFragment: a price, DormeTor entries,
 * countries and flight documents, all fixed at construction.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import app.flight.booking.FlightBookingFragment
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.terrakok.cicerone.android.support.SupportAppScreen

class FlightBookingScreen(
        private val airPrice: AirPrice,
        private val dormeTor: List<DormeTor>,
        private val countries: List<Country>,
        private val documents: FlightDocuments
): SupportAppScreen() {

    override fun getFragment(): Fragment {
        // Both lists are copied into ArrayLists, the concrete type the factory's parameters
        // require, while the price and documents pass unchanged.
        return FlightBookingFragment.factory.newInstance(airPrice, ArrayList(dormeTor), ArrayList(countries), documents)
    }
}
