/*
 * Formats an edited field as at most nine digits with a space after the first two, so "123456789"
 * becomes "12 3456789".
 */
package app.input.format

import android.text.Editable
import android.text.InputFilter
import app.ui.helpers.SimpleTextWatcher

class SeriesNumberWatcher(private val onChange: (String) -> Unit) : SimpleTextWatcher(onChange) {

    private var currentText = ""

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (currentText != text) {
            val new = text
                .replace("[^\\d]".toRegex(), "")
                .takeIf { it.length <= 9 }
                ?.let { replaced ->
                    var result = ""
                    replaced.forEachIndexed { index, char ->
                        result += (if (index == 2) " " else "") + char

                    }
                    result
                }
            // A null here means more than nine digits. currentText stays the same, and the replace
            // below writes the old text back, which drops the new digit.
            if (new != null) {
                currentText = new
                editable.setFilters(arrayOf<InputFilter>())
            }
            editable.replace(0, editable.length, currentText, 0, currentText.length)
            onChange.invoke(editable.toString())
        }
    }
}
