package app.support

import java.util.Date

/** This date as text by [pattern]; see [DateFormatter.format]. */
fun Date.format(pattern: DatePattern = DatePattern.DEFAULT): String = DateFormatter.format(this, pattern)
