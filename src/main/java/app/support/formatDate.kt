package app.support

import java.util.Date

fun Date.formatDate(pattern: DatePattern = DatePattern.DEFAULT): String = DateFormatter.format(this, pattern)
