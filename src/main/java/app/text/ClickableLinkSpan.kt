/*
 * A clickable text span that runs an optional callback on tap and draws its text cyan with no
 * underline; a null callback makes taps do nothing.
 */
package app.text

import android.content.res.Resources
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.helpers.setThrottleClickListener
import ru.melrano.syrovel.R

class ClickableLinkSpan(private val resources: Resources, private val callback: (() -> Unit)?) : ClickableSpan() {
    override fun onClick(view: View) {
        callback?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = resources.getColor(R.color.cyan)
        ds.isUnderlineText = false
    }
}
