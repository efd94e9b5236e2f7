package app.travel.navigation

import androidx.fragment.app.Fragment
import flightsearch.FlightSearchBottomSheetFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The search form over the results: a new search goes back to the results as a FlightInfoEvent.
 */
object CloseScreen : SupportAppScreen() {

    override fun getFragment(): Fragment = FlightSearchBottomSheetFragment.newInstance()
}
