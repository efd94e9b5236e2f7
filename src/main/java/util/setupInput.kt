package util

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import app.input.format.formatPhone

/**
 * Makes the field a phone field that formats what is typed, e.g. "79161234567" shows as
 * "+7 (916) 123-45-67" (the view model reads only its digits).
 */
fun EditText.setupInput() {
    inputType = InputType.TYPE_CLASS_PHONE
    addTextChangedListener(object : TextWatcher {
        private var deleting = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            deleting = after < count
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Deleting leaves the text as it is, so separators can be erased.
            if (deleting) return
            val formatted = s.toString().formatPhone()
            if (formatted != s.toString()) s.replace(0, s.length, formatted)
        }
    })
}
