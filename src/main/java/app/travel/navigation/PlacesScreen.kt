package app.travel.navigation

import androidx.fragment.app.Fragment
import app.travel.FlightWhereFragment
import calendar.CalendarScreen
import ru.cynetro.syrovel.domain.entities.travel.flight.Direction
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The place search for one side of the flight; the chosen place goes back to [targetType].
 */
class PlacesScreen(
        private val direction: Direction,
        private val targetType: CalendarScreen
): SupportAppScreen() {

    override fun getFragment(): Fragment = FlightWhereFragment.newInstance(direction, targetType)
}
