/*
 * Wraps a FlightInfo as a result event under one type id, made once when the companion
 * initialises; dispatchIfMatches calls consumer only on a matching type and payload.
 */
package flightsearch

import app.ui.helpers.IdGenerator
import auth.events.ValueResult
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo

class FlightInfoEvent(newFlightInfo: FlightInfo) : ValueResult<FlightInfo>(eventType, newFlightInfo) {

    companion object {

        private val eventType = IdGenerator.nextId()

        fun dispatchIfMatches(type: Int, data: Any?, consumer: (FlightInfo) -> Unit) {
            if (type == eventType && data is FlightInfo) consumer(data)
        }
    }
}
