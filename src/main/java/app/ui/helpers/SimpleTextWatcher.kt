/*
 * A TextWatcher that sends only the final text, as a String, to an optional callback. The two
 * earlier hooks are final no-ops.
 */
package app.ui.helpers

import android.text.Editable
import android.text.TextWatcher

open class SimpleTextWatcher(private val callback: ((String) -> Unit)?) : TextWatcher {

    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

    final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable) {
        callback?.invoke(s.toString())
    }
}
