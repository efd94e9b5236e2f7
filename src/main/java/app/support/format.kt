package app.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date written in the given pattern, in the device's locale and time zone, e.g. DEFAULT gives
 * "12.04.1990".
 */
fun Date.format(pattern: DatePattern): String = SimpleDateFormat(pattern.pattern, Locale.getDefault()).format(this)
