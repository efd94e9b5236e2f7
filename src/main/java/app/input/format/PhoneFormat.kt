/*
 * Phone string helpers, each built on a digits-only copy of the input.
 */
package app.input.format

fun String.formatPhone() : String {
    return digitsOnly().let {
        var result = ""
        // Separators go before digits at fixed positions, and digits after the eleventh are
        // dropped, so "12345678901" becomes "+1 (234) 567-89-01".
        it.forEachIndexed { index, char ->
            result += when (index) {
                0 -> "+"
                1 -> " ("
                4 -> ") "
                7 -> "-"
                9 -> "-"
                else -> ""
            }
            if (index < 11)
                result += char
        }
        result
    }
}

fun String.digitsOnly(): String {
    return this.filter { ch -> ch.isDigit() }
}

fun String.digitsWithoutFirst(): String {
    return digitsOnly().drop(1)
}
