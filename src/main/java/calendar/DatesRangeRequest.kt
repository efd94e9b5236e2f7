/*
 * Packs a chosen DatesRange with its CalendarScreen target under one shared request code, and
 * unpacks it for a receiver.
 */
package calendar

import app.ui.helpers.IdGenerator
import auth.events.ExtendedResult
import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange

class DatesRangeRequest(
        datesRange: DatesRange,
        calendarDateTargetType: CalendarScreen
) : ExtendedResult<DatesRange, CalendarScreen>(REQUEST_CODE, datesRange, calendarDateTargetType) {


    companion object {
        private val REQUEST_CODE = IdGenerator.nextId()

        fun deliverResult(requestCode: Int, data: Any?, extra: Any?, target: CalendarScreen, block: (DatesRange) -> Unit) {
            // The block runs only when the request code, the data type and the target all match.
            if (requestCode == REQUEST_CODE && data is DatesRange && target == extra)
                block(data)
        }
    }

}
