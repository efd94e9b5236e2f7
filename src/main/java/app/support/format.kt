package app.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date written with the given pattern, in Russian and the device's time zone. */
fun Date.format(pattern: DatePattern): String = SimpleDateFormat(pattern.pattern, Locale("ru")).format(this)
