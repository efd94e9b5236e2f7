package app.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats and parses dates with the app's DatePattern entries, in Russian, in the default time
 * zone unless one is given. Parsing returns null for a text that does not match the pattern.
 */
object DateFormatter {

    private val locale = Locale("ru")

    private fun formatterOf(pattern: DatePattern, timeZone: TimeZone? = null) =
        SimpleDateFormat(pattern.pattern, locale).apply { timeZone?.let { this.timeZone = it } }

    fun format(date: Date, pattern: DatePattern = DatePattern.DEFAULT): String =
        formatterOf(pattern).format(date)

    fun formatDate(date: Date, pattern: DatePattern = DatePattern.DEFAULT): String = format(date, pattern)

    fun formatWithTimeZone(date: Date, pattern: DatePattern, timeZone: TimeZone): String =
        formatterOf(pattern, timeZone).format(date)

    fun parse(text: String, pattern: DatePattern = DatePattern.DEFAULT): Date? =
        try {
            formatterOf(pattern).parse(text)
        } catch (e: ParseException) {
            null
        }

    fun parseDate(text: String, pattern: DatePattern = DatePattern.DEFAULT): Date? = parse(text, pattern)
}
