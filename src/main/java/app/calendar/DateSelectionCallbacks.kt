package app.calendar

import filters.DateRange
import ic.c_2
import ic.d_2

class DateSelectionCallbacks {
    /**
     * `DateSelectViewModel` pushes confirmed ranges here when the select button is clicked.
     */
    val selectionSubject: d_2<DateRange> = c_2.b1<DateRange>().Z0()
}
