package app.support

import android.widget.TextView
import io.reactivex.functions.Consumer

/** Shows [html] as text; its links go to [linkClicks] (see setHtmlText). A null text leaves the view as it is. */
fun TextView.bindText(html: String?, linkClicks: Consumer<in String>? = null) = setHtmlText(html, linkClicks)
