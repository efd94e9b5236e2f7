package app.support

import java.util.Date

/**
 * Reads this text as a date in the given pattern; null when it does not match.
 */
fun String.parseDate(pattern: DatePattern = DatePattern.DEFAULT): Date? = DateFormatter.parse(this, pattern)
