/*
 * Holds a start date and an optional end date and turns them into display text. formatOrderText
 * uses a single-date pattern when there is no end date and otherwise calls formatRange, which
 * compares the two dates' calendar year and month to decide whether the start keeps its year. The
 * pair also passes through a Parcel as two Serializable values.
 */
package filters

import android.os.Parcel
import android.os.Parcelable
import app.support.DateFormatter
import app.support.DatePattern
import java.util.Calendar
import java.util.Date

class DateRange(
    val dateFrom: Date = Date(),
    val dateTo: Date? = null
) : Parcelable {

    fun formatRange(): String {
        if (dateTo == null) return DateFormatter.format(dateFrom, DatePattern.DEFAULT)
        val datesFromCalendar = Calendar.getInstance()
        datesFromCalendar.time = dateFrom
        val datesToCalendar = Calendar.getInstance()
        datesToCalendar.time = dateTo
        val sameYear = isSameYear(datesFromCalendar, datesToCalendar)
        val sameMonth = isSameMonth(datesFromCalendar, datesToCalendar, sameYear)
        // When the years match, the start date drops its year whatever the month. A range from
        // December of one year to January of the next gives different years, so both ends keep
        // their year.
        val dateFromText = if (sameYear && sameMonth) {
            DateFormatter.format(dateFrom, DatePattern.DEFAULT_NO_YEAR)
        } else if (sameYear && !sameMonth) {
            DateFormatter.format(dateFrom, DatePattern.DEFAULT_NO_YEAR)
        } else {
            DateFormatter.format(dateFrom, DatePattern.DEFAULT)
        }
        return dateFromText + " - " + DateFormatter.format(dateTo, DatePattern.DEFAULT)
    }

    fun formatOrderText(): String {
        return if (dateTo == null) {
            DateFormatter.format(dateFrom, DatePattern.ORDER_DATE)
        } else {
            formatRange()
        }
    }

    private fun isSameMonth(
        calendar: Calendar,
        calendar1: Calendar,
        sameYear: Boolean
    ): Boolean {
        // A false year check forces false, so the same month in different years never counts as a
        // match.
        if (!sameYear) return false
        return (
            calendar[Calendar.MONTH]
                == calendar1[Calendar.MONTH]
            )
    }

    private fun isSameYear(calendar: Calendar, calendar1: Calendar): Boolean {
        return (
            calendar[Calendar.YEAR]
                == calendar1[Calendar.YEAR]
            )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateRange) return false

        // Date equality compares millisecond time, so two ranges on the same days but at different
        // times are unequal.
        if (dateFrom != other.dateFrom) return false
        if (dateTo != other.dateTo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dateFrom.hashCode()
        result = 31 * result + (dateTo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DateRange(dateFrom=$dateFrom, dateTo=$dateTo)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(dateFrom)
        parcel.writeSerializable(dateTo)
    }

    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange {
            // Reads the two values in the order writeToParcel wrote them, and the end date may
            // come back null.
            return DateRange(parcel.readSerializable() as Date, parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<DateRange?> {
            return arrayOfNulls(size)
        }
    }
}
