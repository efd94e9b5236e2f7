package app.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats and parses dates with the app's DatePattern patterns, in Russian.
 */
object DateFormatter {

    private val locale = Locale("ru")

    fun format(date: Date, pattern: DatePattern = DatePattern.DEFAULT): String =
        SimpleDateFormat(pattern.pattern, locale).format(date)

    /**
     * Yields null for a null string or one that does not match the pattern.
     */
    fun parse(text: String?, pattern: DatePattern = DatePattern.DEFAULT): Date? {
        if (text == null) return null
        return try {
            SimpleDateFormat(pattern.pattern, locale).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
