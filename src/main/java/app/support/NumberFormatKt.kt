/*
 * Turns nullable numbers into display strings or defaults, dropping ".0" from whole values.
 */
package app.support

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt

fun Int?.intOrDefault(defaultValue: Int) = this ?: defaultValue

/**
 * A whole Float prints as an integer (3.0f becomes "3"); any other value, null included, uses
 * toString().
 */
fun Number?.numberToPlainString(): String =
    if (this is Float && kotlin.math.round(this) == this) this.roundToInt().toString() else this.toString()

fun Number?.doubleOrDefault(defaultValue: Double) = this?.toDouble() ?: defaultValue

fun Double?.doubleToPlainString(): String {
    return if (this != null && kotlin.math.round(this) == this) this.roundToInt().toString() else this.toString()
}

fun Float.formatFloat(): String {
    return if (kotlin.math.round(this) == this) {
        this.roundToInt().toString()
    } else {
        // 2.5f gives "2.50", then "2.5"; the comma swap covers locales that format with a comma,
        // and only one trailing zero is dropped.
        String.format("%.2f", this)
            .replace(",", ".")
            .let { if (it.last() == '0') it.dropLast(1) else it }
    }
}

fun Number?.formatWithSpaces(): String {
    // 104 754,35
    val dfs = DecimalFormatSymbols()
    dfs.groupingSeparator = ' '
    dfs.decimalSeparator = ','
    // Null is formatted as 0, and at most two fraction digits are kept.
    return DecimalFormat("#,###,###,###.##", dfs).format(this ?: 0.0)
}
