/*
 * Keeps only ASCII letters and digits in an edited field, writes the cleaned text back and passes
 * it to onChange; for example "ab-12 c" becomes "ab12c".
 */
package app.input.format

import android.text.Editable
import android.text.InputFilter
import app.ui.helpers.SimpleTextWatcher

class AlphanumericWatcher(private val onChange: (String) -> Unit) : SimpleTextWatcher(onChange) {
    private var currentText = ""

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        // The replace below calls this method again with text equal to currentText, and this check
        // stops that second call.
        if (currentText != text) {
            val new = text
                .replace("[^A-Za-z0-9]".toRegex(), "").let { replaced ->
                    var result = ""
                    replaced.forEach { char ->
                        result += char
                    }
                    result
                }
            currentText = new
            editable.setFilters(arrayOf<InputFilter>())
            editable.replace(0, editable.length, currentText, 0, currentText.length)
            onChange.invoke(editable.toString())
        }
    }
}
