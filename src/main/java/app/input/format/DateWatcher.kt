/*
 * Formats an edited field as at most eight digits, with dots before the third and fifth digit, so
 * "12345678" becomes "12.34.5678". An edit that would go past eight digits is undone by writing
 * back the last accepted text.
 */
package app.input.format

import android.text.Editable
import android.text.InputFilter
import app.ui.helpers.SimpleTextWatcher

class DateWatcher(private val onChange: (String) -> Unit) : SimpleTextWatcher(onChange) {

    private var currentText = ""

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (currentText != text) {
            val new = text
                .replace("[^\\d]".toRegex(), "")
                .takeIf { it.length <= 8 }
                ?.let { replaced ->
                    var result = ""
                    replaced.forEachIndexed { index, char ->
                        result += (if (index == 2 || index == 4) "." else "") + char

                    }
                    result
                }
            // Filters are cleared only when the new text is accepted. The replace below runs
            // either way, and puts back the old text when the input is rejected.
            if (new != null) {
                currentText = new
                editable.setFilters(arrayOf<InputFilter>())
            }
            editable.replace(0, editable.length, currentText, 0, currentText.length)
            onChange.invoke(editable.toString())
        }
    }
}
