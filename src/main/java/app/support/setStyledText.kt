package app.support

import android.widget.TextView

/** Shows text written with HTML markup, styled; null shows nothing. */
fun TextView.setStyledText(html: String?) {
    text = html?.fromHtml()
}
