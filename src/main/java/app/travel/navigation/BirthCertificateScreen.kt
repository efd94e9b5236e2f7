/*
 * Navigation screen that builds a FlightBookingCheckFragment from a string map and the flight
 * documents given at construction.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import app.booking.bonuses.FlightBookingCheckFragment
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.terrakok.cicerone.android.support.SupportAppScreen

class BirthCertificateScreen(
    private val birthCertificateMap: Map<String, String>,
    private val documents: FlightDocuments
): SupportAppScreen() {

    override fun getFragment(): Fragment {
        // The map is copied into a HashMap, the concrete type the factory takes.
        return FlightBookingCheckFragment.newInstance(HashMap(birthCertificateMap), documents)
    }
}
