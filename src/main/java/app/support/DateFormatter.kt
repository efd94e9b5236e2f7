package app.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates to and from text in the app's patterns, in the device's locale and time zone.
 */
object DateFormatter {

    /** E.g. 12 April 1990 with DEFAULT gives "12.04.1990". */
    fun format(date: Date, pattern: DatePattern): String =
        SimpleDateFormat(pattern.pattern, Locale.getDefault()).format(date)

    /** Null when the text does not match the pattern. */
    fun parse(text: String, pattern: DatePattern): Date? = try {
        SimpleDateFormat(pattern.pattern, Locale.getDefault()).parse(text)
    } catch (e: ParseException) {
        null
    }
}
