/*
 * Limits a field to a three-part code typed at its end: Roman numeral letters, then Cyrillic
 * letters, then digits. script holds the current part and the counters hold the length of each
 * part. Each added character is checked against the current part, and each deletion steps a
 * counter back, switching parts at their borders. A refused character is removed because
 * appendText rewrites the field from currentText.
 */
package app.input.format

import android.text.Editable
import android.text.InputFilter
import app.ui.helpers.SimpleTextWatcher

// Accepts Roman numerals, then two Cyrillic letters followed by a space, then up to six digits
class MixedScriptWatcher(private val onChange: (String) -> Unit) : SimpleTextWatcher(onChange) {

    enum class Script {
        ROME,
        RUS,
        NUMBER
    }

    private var romeCount = 0
    private var rusCount = 0
    private var numberCount = 0

    private var currentText = ""

    private var script: Script = Script.ROME

    /**
     * When s is empty the field is still rewritten, which removes the character just typed.
     */
    private fun appendText(editable: Editable, s: String) {
        currentText += s
        editable.setFilters(arrayOf<InputFilter>())
        editable.replace(0, editable.length, currentText, 0, currentText.length)
        onChange(currentText)
    }

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (currentText != text) {
            if (currentText.length < editable.length) {
                // Only the last character is checked, so growth is handled as one character typed
                // at the end.
                val char = editable.last()
                when (script) {
                    Script.ROME -> {
                        val strC = char.toString().replace("[^XIVLMCxivlmc]".toRegex(), "").uppercase()
                        romeCount += strC.length
                        // A Cyrillic letter switches to RUS only after at least one Roman letter;
                        // any other character appends nothing. For example, "XI" followed by "а"
                        // gives "XIА" with rusCount 1.
                        if (romeCount > 0 && strC.isEmpty()) {
                            val strR = char.toString().replace("[^а-яА-Я]".toRegex(), "").uppercase()
                            if (strR.isNotEmpty()) {
                                script = Script.RUS
                                rusCount = 1
                            }
                            appendText(editable, strR)
                        } else {
                            appendText(editable, strC)
                        }
                    }

                    Script.RUS -> {
                        var strR = char.toString().replace("[^а-яА-Я]".toRegex(), "").uppercase()
                        rusCount += strR.length
                        // The second Cyrillic letter adds the space and starts the digit part, so
                        // "XIА" followed by "б" becomes "XIАБ ".
                        if (rusCount == 2) {
                            strR += " "
                            script = Script.NUMBER
                        }
                        appendText(editable, strR)
                    }

                    Script.NUMBER -> {
                        val strN = char.toString().replace("[^\\d]".toRegex(), "")
                        // Digits after the sixth one are dropped.
                        val appended = if (numberCount < 6) strN else ""
                        numberCount += appended.length
                        appendText(editable, appended)
                    }
                }
            } else {
                // Deletion path: each call steps back the counter of the current part by one.
                currentText = editable.toString()
                if (script == Script.ROME) {
                    romeCount = (romeCount - 1).coerceAtLeast(0)
                }
                if (script == Script.NUMBER) {
                    // No digits left means the space was deleted, so the last letter is dropped
                    // too: "XIАБ " without the space becomes "XIА". The RUS block below then
                    // lowers rusCount from 2 to 1 in the same call.
                    if (numberCount == 0) {
                        script = Script.RUS
                        var result = ""
                        for (i in currentText.indices) {
                            if (i == currentText.length - 1) break
                            result += currentText[i]
                        }
                        currentText = result
                        appendText(editable, "")
                    } else {
                        numberCount--
                    }
                }
                if (script == Script.RUS) {
                    rusCount--
                    if (rusCount == 0) script = Script.ROME
                }
                onChange.invoke(currentText)
            }
        }
    }

}
