package app.support

import android.text.Spannable
import android.text.style.URLSpan

/**
 * Swaps every link of the text for a [NoUnderlineUrlSpan]: the links stay clickable but are not
 * underlined.
 */
fun Spannable.withoutUnderlines(): Spannable = apply {
    getSpans(0, length, URLSpan::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        removeSpan(span)
        setSpan(NoUnderlineUrlSpan(span.url, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
