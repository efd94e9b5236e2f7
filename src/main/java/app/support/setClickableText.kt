package app.support

import android.widget.TextView
import io.reactivex.functions.Consumer

/** Shows [html] as text whose links are reported to [linkClicks] instead of being opened (see setHtmlText). */
fun TextView.setClickableText(html: String?, linkClicks: Consumer<in String>?) = setHtmlText(html, linkClicks)
