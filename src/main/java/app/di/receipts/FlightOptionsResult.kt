/*
 * Carries the chosen flight options and the calendar screen they were picked for as a navigation
 * result under a single request code. dispatchResult filters incoming results back to this type
 * and target.
 */
package app.di.receipts

import calendar.CalendarScreen
import auth.events.ExtendedResult
import app.ui.helpers.IdGenerator
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightOptions

class FlightOptionsResult(
    flightOptions: FlightOptions,
    flightSearchTarget: CalendarScreen
) : ExtendedResult<FlightOptions, CalendarScreen>(requestCode, flightOptions, flightSearchTarget) {

    companion object {

        /**
         * Generated once, when the companion is first used, and shared by every instance.
         */
        val requestCode = IdGenerator.nextId()

        /**
         * Calls block only when the request code matches, the data is FlightOptions and extraData
         * equals target; in any other case nothing happens.
         */
        fun dispatchResult(
            requestCode: Int,
            data: Any?,
            extraData: Any?,
            target: CalendarScreen,
            block: (FlightOptions) -> Unit
        ) {
            if (requestCode == FlightOptionsResult.requestCode) {
                (data as? FlightOptions)?.run {
                    if (target == extraData) {
                        block(this)
                    }
                }
            }
        }
    }
}
