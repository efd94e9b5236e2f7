/*
 * Singleton screen that builds a new FlightBonusesBottomSheet each time its fragment is requested.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import misato.FlightBonusesBottomSheet
import ru.terrakok.cicerone.android.support.SupportAppScreen

object TravelOptionsScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return FlightBonusesBottomSheet.newInstance()
    }
}
