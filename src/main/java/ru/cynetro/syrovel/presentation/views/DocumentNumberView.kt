package ru.cynetro.syrovel.presentation.views

/**
 * Document numbers as sent to the travel provider that takes Latin letters only.
 */
object DocumentNumberView {

    private val latin = mapOf(
        'А' to "A", 'Б' to "B", 'В' to "V", 'Г' to "G", 'Д' to "D", 'Е' to "E", 'Ё' to "E",
        'Ж' to "ZH", 'З' to "Z", 'И' to "I", 'Й' to "I", 'К' to "K", 'Л' to "L", 'М' to "M",
        'Н' to "N", 'О' to "O", 'П' to "P", 'Р' to "R", 'С' to "S", 'Т' to "T", 'У' to "U",
        'Ф' to "F", 'Х' to "KH", 'Ц' to "TS", 'Ч' to "CH", 'Ш' to "SH", 'Щ' to "SHCH",
        'Ъ' to "IE", 'Ы' to "Y", 'Ь' to "", 'Э' to "E", 'Ю' to "IU", 'Я' to "IA"
    )

    /**
     * Cyrillic letters become Latin (ICAO passport transliteration); everything else stays.
     */
    fun transliterate(number: String): String =
        number.map { latin[it.uppercaseChar()] ?: it.toString() }.joinToString("")
}
