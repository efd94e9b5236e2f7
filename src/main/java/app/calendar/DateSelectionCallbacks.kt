/*
 * Passes each confirmed date range to subscribers through a serialized publish relay.
 */
package app.calendar

import filters.DateRange
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

class DateSelectionCallbacks {
    val selectionSubject: Relay<DateRange> = PublishRelay.create<DateRange>().toSerialized()
}
