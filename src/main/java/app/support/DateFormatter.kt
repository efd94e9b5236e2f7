package app.support

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates to and from text by [DatePattern], in the default locale and time zone.
 * A null or unparsable input gives null (parse) or an empty string (format).
 */
object DateFormatter {

    fun format(date: Date?, pattern: DatePattern = DatePattern.DEFAULT): String =
        date?.let { SimpleDateFormat(pattern.pattern, Locale.getDefault()).format(it) } ?: ""

    fun formatDate(date: Date?, pattern: DatePattern = DatePattern.DEFAULT): String = format(date, pattern)

    fun formatWithTimeZone(date: Date?, pattern: DatePattern, timeZone: TimeZone): String =
        date?.let {
            SimpleDateFormat(pattern.pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(it)
        } ?: ""

    /** Seconds as a countdown, minutes and seconds: 75 gives "01:15". */
    fun formatSeconds(seconds: Int): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    fun parse(text: String?, pattern: DatePattern = DatePattern.DEFAULT): Date? {
        if (text.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(pattern.pattern, Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    fun parseDate(text: String?, pattern: DatePattern = DatePattern.DEFAULT): Date? = parse(text, pattern)

    /** The month's stand-alone name in the context's locale, capitalized; [month] is 0 for January. */
    fun getMonthName(context: Context, month: Int): String {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, month)
        }
        val name = SimpleDateFormat("LLLL", locale).format(calendar.time)
        return name.replaceFirstChar { it.titlecase(locale) }
    }
}
