package app.input.format

import java.time.LocalDate

/**
 * The validators of the booking form's fields, each matching the text its input watcher produces.
 */
object FieldValidators {

    private val emailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    fun email() = FieldValidator("Invalid email") { emailRegex.matches(it) }

    /** Eleven digits, as formatPhone lays them out. */
    fun phone() = FieldValidator("Invalid phone number") { it.digitsOnly().length == 11 }

    /** A real date written dd.MM.yyyy. */
    fun date() = FieldValidator("Invalid date") { runCatching { LocalDate.parse(it, dateFormatter) }.isSuccess }

    /** Series and number: "1234 567890". */
    fun russianPassport() = FieldValidator("Invalid passport number") { Regex("^\\d{4} \\d{6}$").matches(it) }

    /** Series and number: "12 3456789". */
    fun internationalPassport() = FieldValidator("Invalid passport number") { Regex("^\\d{2} \\d{7}$").matches(it) }

    /** Roman numerals and two Cyrillic letters, then the number: "IVАБ 123456". */
    fun birthCertificate() = FieldValidator("Invalid certificate number") { Regex("^[IVXLCM]+-?[А-ЯЁ]{2} \\d{6}$").matches(it) }

    /** Latin letters and digits. */
    fun foreignPassport() = FieldValidator("Invalid passport number") { Regex("^[A-Za-z0-9]+$").matches(it) }
}
