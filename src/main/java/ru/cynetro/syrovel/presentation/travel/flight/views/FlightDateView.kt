/*
 * Shows a date in a hint-labelled text view, leaving out the year when the date falls in the
 * current year; null shows the empty value.
 */
package ru.cynetro.syrovel.presentation.travel.flight.views

import android.content.Context
import android.util.AttributeSet
import app.dateformat.DateFormatters
import app.support.EmptyValues
import views.text.TextWithHintView
import java.time.LocalDate

class FlightDateView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TextWithHintView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var date: LocalDate? = null
        set(value) {
            field = value
            text = value?.formatDate() ?: EmptyValues.value
        }

    private fun LocalDate.formatDate(): String {
        // The year is compared with LocalDate.now() only when date is assigned, so the text is not
        // reformatted when the current year later changes.
        val formatter = if (this.year == LocalDate.now().year) DateFormatters.dayMonthFormatter else DateFormatters.dayMonthYearFormatter
        return this.format(formatter)
    }
}
