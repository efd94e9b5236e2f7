/*
 * String helpers for text formatting, paging, checksum checks and currency labels. Paging works in
 * fixed 35-character pages, and line truncation works in lines of at most 25 characters.
 */
package app.support

import android.os.Build
import android.text.Html
import android.text.Spanned
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import java.util.Locale
import kotlin.math.ceil

fun String.capitalize(): String {
    var result = this
    // Only a lowercase first character is uppercased, using the default locale. Any other first
    // character is kept as it is.
    if (result.isNotEmpty()) result = (result[0].takeIf { it.isLowerCase() }?.let {
        it.uppercase(Locale.getDefault())
    } ?: result[0].toString()) + result.substring(1)
    return result
}

fun String?.ifNotEmpty(action: (String) -> Unit) {
    if (this.isNullOrEmpty()) return
    action(this)
}

fun String.truncateByPage(pageNumber: Int): String {
    // Output length stays 35 × pageNumber: three characters are swapped for "...". The string must
    // be at least that long, or substring throws.
    return substring(startIndex = 0, endIndex = 35 * pageNumber).dropLast(3) + "..."
}

fun String.pageCount(): Int {
    // A partial page counts as a whole one: 70 characters give 2 pages, 71 give 3.
    return ceil((this.length.toDouble()) / 35).toInt()
}

fun String.seasonOfMonth(): String {
    return when (this) {
        "Июль", "Июнь", "Август" -> "Лето"
        "Март", "Апрель", "Май" -> "Весна"
        "Сентябрь", "Октябрь", "Ноябрь" -> "Осень"
        else -> "Зима"
    }
}

fun String.fromHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun String.isValidCheckDigit(): Boolean {
    val control = Character.getNumericValue(last())
    // Needs at least two characters, all but the last forming an Int, or toInt throws. For
    // example, "151" gives 15 % 7 = 1, which equals 1, so it is valid.
    val number = dropLast(1).toInt()
    return number % 7 == control
}

fun String.isValidLuhn(): Boolean {
    val digits = padStart(length = 10, padChar = '0')
    // Takes padded digits 2 to 10, giving each one a weight equal to its position among them, 1 to
    // 9. For example, "123" gives 7 + 16 + 27 = 50, and 50 % 10 = 0 ≠ 3.
    val weighted = digits.map { Character.getNumericValue(it) }.drop(1).reduceIndexed { index, acc, i ->
        acc + ((index + 1) * i)
    }
    return weighted % 10 == Character.getNumericValue(digits.last())
}

fun String.truncateByLines(maxLines: Int): String {
    var line = 0
    var maxLineLength = 0
    var index = 0
    while (line < maxLines && index < length) {
        // A line ends after 25 characters or at a newline. The newline itself is consumed and
        // included in the result.
        if (maxLineLength < 25 && this[index] != '\n') {
            maxLineLength++
            index++
        } else {
            line++
            index++
            maxLineLength = 0
        }
    }
    return take(index) + "..."
}

fun SyrovelConverter.currencyName(adult: Boolean): String {
    // An adult takes the part before the first "_2_" and a child the part after the last one. A
    // type with no separator gives the same name to both.
    val types = code.type.split("_2_")
    return if (types.isNotEmpty() && adult) {
        when (types.first()) {
            "rubs" -> "РУБЛИ"
            "rzhd" -> "РЖД"
            "miles" -> "АЭРОФЛОТ"
            else -> "СПАСИБО"
        }
    } else if (types.isNotEmpty() && !adult) {
        when (types.last()) {
            "rubs" -> "РУБЛИ"
            "rzhd" -> "РЖД"
            "miles" -> "АЭРОФЛОТ"
            else -> "СПАСИБО"
        }
    } else {
        "СПАСИБО"
    }
}

/**
 * Returns 0 for null or for text that is not a valid Long.
 */
fun String?.toLongOrZero(): Long =
    try {
        this?.toLong() ?: 0L
    } catch (ex: NumberFormatException) {
        0L
    }
