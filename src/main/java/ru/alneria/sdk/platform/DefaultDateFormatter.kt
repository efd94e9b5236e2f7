/*
 * Turns a month number and a day into a localized "day month-name" string by filling a calendar
 * and formatting it with the pattern "d MMMM".
 */
package ru.alneria.sdk.platform

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Реализация PlatformDateFormatter на основе java.text.SimpleDateFormat.
 */
public class DefaultDateFormatter : PlatformDateFormatter {
    override fun format(month: Int, day: Int, language: String): String {
        val appLocale: Locale = Locale(language)
        val dateFormatChange = SimpleDateFormat("d MMMM", appLocale)
        val dateCal: Calendar = GregorianCalendar()
        dateCal.set(Calendar.YEAR, Calendar.JANUARY)
        // Calendar months start at 0, so month 3 becomes index 2 and format(3, 7, "en") prints "7
        // March".
        dateCal.set(Calendar.MONTH, month - 1)
        dateCal.set(Calendar.DAY_OF_MONTH, day)
        val dateValueChange: Date = dateCal.getTime()
        val dateMonthName: String = dateFormatChange.format(dateValueChange)
        return dateMonthName
    }

}
