package app.support

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows HTML text whose links are not opened by the view: a tapped link hands its URL to
 * linkClicks instead.
 */
fun TextView.setLinkedText(html: String?, linkClicks: com.jakewharton.rxrelay2.PublishRelay<String>) {
    val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        val flags = spanned.getSpanFlags(span)
        spanned.removeSpan(span)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = linkClicks.accept(span.url)
        }, start, end, flags)
    }
    text = spanned
    movementMethod = LinkMovementMethod.getInstance()
}
