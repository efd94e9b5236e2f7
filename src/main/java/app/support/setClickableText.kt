package app.support

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import io.reactivex.functions.Consumer

/**
 * Shows HTML text whose links are handed to [clicks] (the link's address) instead of being opened.
 * A null text clears the view.
 */
fun TextView.setClickableText(text: String?, clicks: Consumer<String>) {
    if (text == null) {
        this.text = null
        return
    }
    val spanned = SpannableStringBuilder(text.fromHtml())
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        val flags = spanned.getSpanFlags(span)
        spanned.removeSpan(span)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = clicks.accept(span.url)
        }, start, end, flags)
    }
    this.text = spanned
    movementMethod = LinkMovementMethod.getInstance()
}
