package app.support

import java.util.Date

/** This text read as a date by [pattern], null when it does not match; see [DateFormatter.parse]. */
fun String.toDate(pattern: DatePattern = DatePattern.DEFAULT): Date? = DateFormatter.parse(this, pattern)
