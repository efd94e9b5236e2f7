/*
 * Formats an edited field as at most ten digits with a space before the fifth, so "1234567890"
 * becomes "1234 567890". An edit that would go past ten digits is undone by writing back the last
 * accepted text.
 */
package app.input.format

import android.text.Editable
import android.text.InputFilter
import app.ui.helpers.SimpleTextWatcher

class PhoneNumberWatcher(private val onChange: (String) -> Unit) :
    SimpleTextWatcher(onChange) {
    private var currentText = ""

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        // Equal text means this call came from the replace below, so it stops here.
        if (currentText != text) {
            val new = text.replace("[^\\d]".toRegex(), "").takeIf { it.length <= 10 }?.let { replaced ->
                var result = ""
                replaced.forEachIndexed { index, char -> result += (if (index == 4) " " else "") + char }
                result
            }
            if (new != null) {
                currentText = new
                editable.setFilters(arrayOf<InputFilter>())
            }
            editable.replace(0, editable.length, currentText, 0, currentText.length)
            onChange.invoke(editable.toString())
        }
    }
}
