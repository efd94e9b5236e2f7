/*
 * Formats an edited field as a card number: digits only, at most 20 of them, grouped by four with
 * spaces, so "12345678" becomes "1234 5678". An edit that would go past 20 digits is undone by
 * writing back the last accepted text.
 */
package app.input.format

import android.text.Editable
import android.text.InputFilter
import app.ui.helpers.SimpleTextWatcher

class CardNumberWatcher(private val onChange: (String) -> Unit) : SimpleTextWatcher(onChange) {
    private var currentText = ""

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (currentText != text) {
            val new = text
                .replace("[^\\d]".toRegex(), "")
                .takeIf { it.length <= 20 }
                ?.let { replaced ->
                    var result = ""
                    replaced.forEachIndexed { index, char ->
                        result += (if (index % 4 == 0 && index > 0) " " else "") + char
                    }
                    result
                }
            // A null here means more than 20 digits. currentText keeps its old value, and the
            // replace below removes the new input.
            if (new != null) {
                currentText = new
                editable.setFilters(arrayOf<InputFilter>())
            }
            editable.replace(0, editable.length, currentText, 0, currentText.length)
            onChange.invoke(editable.toString())
        }
    }
}
