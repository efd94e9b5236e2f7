/*
 * Carries a chosen place and its direction back to a calendar screen under one request code,
 * generated once when the companion loads.
 */
package app.travel

import calendar.CalendarScreen
import auth.events.ExtendedResult
import app.ui.helpers.IdGenerator
import ru.cynetro.syrovel.domain.entities.travel.flight.PlaceWithDirection

class PlaceTargetRequest(placeWithDirection: PlaceWithDirection, flightSearchTarget: CalendarScreen) :
    ExtendedResult<PlaceWithDirection, CalendarScreen>(requestCode, placeWithDirection, flightSearchTarget) {
    companion object {
        private val requestCode = IdGenerator.nextId()

        fun dispatchResult(
            code: Int,
            data: Any?,
            source: Any?,
            target: CalendarScreen,
            block: (PlaceWithDirection) -> Unit
        ) = with(data) {
            // The block runs only when the code, the payload type and the source all match.
            if (code == requestCode && this is PlaceWithDirection && target == source) block(this)
        }
    }
}
