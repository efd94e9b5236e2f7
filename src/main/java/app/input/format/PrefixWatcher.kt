/*
 * Keeps a fixed prefix at the start of an edited field, then reformats the whole text with
 * formatPhone.
 */
package app.input.format

import android.text.Editable
import android.text.Selection
import app.ui.helpers.SimpleTextWatcher

class PrefixWatcher(
    private val prefix: String,
    private val onChange: (String) -> Unit
) : SimpleTextWatcher(onChange) {

    /**
     * Set while this method rewrites the Editable, so the calls it triggers return at once.
     */
    private var updating = false

    override fun afterTextChanged(s: Editable) {
        if (updating) return
        updating = true
        if (prefix.length > 0) {
            var text = s.toString()
            if (!text.startsWith(prefix)) {
                text = prefix + s
                s.replace(0, s.length, text)
                Selection.setSelection(s, s.length)
            }
        }

        // formatPhone keeps only digits, so the prefix adds only its digits: prefix "1" and typed
        // "234" give "+1 (234".
        val newText = s.toString().formatPhone()
        s.replace(0, s.length, newText, 0, newText.length)
        updating = false
        onChange(s.toString())
    }
}
