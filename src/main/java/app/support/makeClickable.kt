package app.support

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes the first occurrence of part in text tappable; a tap runs onClick. When part is not in
 * the text, the text is returned unchanged.
 */
fun makeClickable(text: SpannableString, part: String, onClick: () -> Unit): SpannableString {
    val start = text.indexOf(part)
    if (start < 0) return text
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }
    }, start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
