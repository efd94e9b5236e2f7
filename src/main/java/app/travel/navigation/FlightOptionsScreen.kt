package app.travel.navigation

import androidx.fragment.app.Fragment
import app.di.receipts.FlightOptionsFragment
import calendar.CalendarScreen
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightOptions
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The passengers and cabin picker, opened on the current options; the result goes back to [target].
 */
class FlightOptionsScreen(
        private val flightOptions: FlightOptions,
        private val target: CalendarScreen
): SupportAppScreen() {

    override fun getFragment(): Fragment = FlightOptionsFragment.newInstance(flightOptions, target)
}
