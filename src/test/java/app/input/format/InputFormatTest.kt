/*
 * Drives formatPhone, its digit helper and each TextWatcher through real EditTexts. setText hands
 * a watcher the whole text in one change, while type() sends one character per change. Each
 * watcher's onChange callback writes what it reports into reported, so tests can check both the
 * field and the callback.
 */
package app.input.format

import android.text.TextWatcher
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The field formatters as a user meets them: each watcher sits on an EditText that is typed into. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputFormatTest {

    private var reported = ""

    /**
     * Takes a watcher constructor such as ::CardNumberWatcher and passes it a callback that stores
     * the reported text.
     */
    private fun field(watcher: (onChange: (String) -> Unit) -> TextWatcher): EditText =
        EditText(RuntimeEnvironment.getApplication()).apply {
            addTextChangedListener(watcher { reported = it })
        }

    /**
     * Appending one character at a time runs the watcher once per keystroke, as a user typing
     * would.
     */
    private fun EditText.type(chars: String) = chars.forEach { append(it.toString()) }

    private fun EditText.backspace() = text.delete(text.length - 1, text.length)

    // formatPhone and its digit helpers

    @Test
    fun formatPhoneGroupsElevenDigitsAsAnInternationalNumber() {
        // Spaces are ignored; the 11 digits are grouped 1, 3, 3, 2 and 2.
        assertEquals("+7 (916) 123-45-67", "7 916 123 45 67".formatPhone())
    }

    @Test
    fun formatPhoneDropsDigitsPastTheEleventh() {
        // Twelve digits go in and the twelfth, 2, is lost.
        assertEquals("+1 (234) 567-89-01", "123456789012".formatPhone())
    }

    @Test
    fun digitsWithoutFirstDropsTheCountryCode() {
        // The digits of "+1 (234)" are 1234; dropping the first leaves 234.
        assertEquals("234", "+1 (234)".digitsWithoutFirst())
    }

    // Digit watchers: group the digits, and refuse input past their length

    @Test
    fun cardNumberIsGroupedInFours() {
        val edit = field(::CardNumberWatcher)
        edit.setText("1234-5678 9012a3")
        // All 13 digits are kept, the dash, space and letter are removed, and groups of four are
        // rebuilt.
        assertEquals("1234 5678 9012 3", edit.text.toString())
        assertEquals("1234 5678 9012 3", reported)
    }

    @Test
    fun cardNumberKeepsThePreviousTextPastTwentyDigits() {
        val edit = field(::CardNumberWatcher)
        edit.setText("1234")
        // 21 digits is over the limit, so the watcher puts back the text it held before.
        edit.setText("123456789012345678901")
        assertEquals("1234", edit.text.toString())
    }

    @Test
    fun dateGetsDotsAfterDayAndMonth() {
        val edit = field(::DateWatcher)
        edit.type("12041990")
        assertEquals("12.04.1990", edit.text.toString())
    }

    @Test
    fun dateRefusesANinthDigit() {
        val edit = field(::DateWatcher)
        // Typed one by one, the ninth digit is refused and the date stays at eight digits.
        edit.type("120419901")
        assertEquals("12.04.1990", edit.text.toString())
    }

    @Test
    fun phoneNumberGetsASpaceAfterTheFourthDigit() {
        val edit = field(::PhoneNumberWatcher)
        edit.setText("9161234567")
        assertEquals("9161 234567", edit.text.toString())
    }

    @Test
    fun phoneNumberRefusesAnEleventhDigit() {
        val edit = field(::PhoneNumberWatcher)
        edit.type("91612345678")
        assertEquals("9161 234567", edit.text.toString())
    }

    @Test
    fun seriesNumberGetsASpaceAfterTheSeries() {
        val edit = field(::SeriesNumberWatcher)
        // Two series digits, a space, then seven number digits: nine digits in all.
        edit.type("451234567")
        assertEquals("45 1234567", edit.text.toString())
    }

    @Test
    fun seriesNumberRefusesATenthDigit() {
        val edit = field(::SeriesNumberWatcher)
        edit.setText("45 1234567")
        edit.type("8")
        assertEquals("45 1234567", edit.text.toString())
    }

    @Test
    fun alphanumericKeepsOnlyLatinLettersAndDigits() {
        val edit = field(::AlphanumericWatcher)
        edit.setText("AB 12-cd ЖЗ")
        // Spaces, the dash and the Cyrillic letters are all removed.
        assertEquals("AB12cd", edit.text.toString())
        assertEquals("AB12cd", reported)
    }

    @Test
    fun prefixIsPutInFrontAndThePhoneFormatted() {
        val edit = EditText(RuntimeEnvironment.getApplication())
        // Built directly because PrefixWatcher takes the prefix as well as the callback.
        edit.addTextChangedListener(PrefixWatcher("+7") { reported = it })
        edit.setText("9161234567")
        // The prefix's 7 and the ten digits make the eleven that are grouped as formatPhone groups
        // them.
        assertEquals("+7 (916) 123-45-67", edit.text.toString())
        assertEquals("+7 (916) 123-45-67", reported)
    }

    // MixedScriptWatcher: Roman numerals, then two Cyrillic letters and a space, then six digits

    @Test
    fun romanNumeralsAreUpperCasedAndOtherLatinLettersDropped() {
        val edit = field(::MixedScriptWatcher)
        // x, i and v are upper-cased; b is not a Roman numeral letter and is dropped.
        edit.type("xivb")
        assertEquals("XIV", edit.text.toString())
    }

    @Test
    fun cyrillicLetterBeforeAnyRomanNumeralIsDropped() {
        val edit = field(::MixedScriptWatcher)
        edit.type("аX")
        assertEquals("X", edit.text.toString())
    }

    @Test
    fun secondCyrillicLetterAddsASpaceAndOnlySixDigitsFollow() {
        val edit = field(::MixedScriptWatcher)
        edit.type("IIаб1234567")
        // Both Cyrillic letters are upper-cased, the space follows the second one, and the seventh
        // digit is refused.
        assertEquals("IIАБ 123456", edit.text.toString())
        assertEquals("IIАБ 123456", reported)
    }

    @Test
    fun backspaceOverTheSpaceAlsoRemovesTheLastLetter() {
        val edit = field(::MixedScriptWatcher)
        edit.type("Vаб")
        // Deleting the trailing space makes the watcher remove Б too, so one Cyrillic letter is
        // left.
        edit.backspace()
        assertEquals("VА", edit.text.toString())
        edit.type("в")
        assertEquals("VАВ ", edit.text.toString())
    }
}
