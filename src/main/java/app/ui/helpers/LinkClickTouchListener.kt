/*
 * Handles taps on ClickableSpan links inside a TextView. It maps the touch point to a character
 * offset in the text layout and consumes the down and up events that land on a link. It fires the
 * link's onClick only on up.
 */
package app.ui.helpers

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Link click touch listener for TextView
 */
class LinkClickTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // The listener must only be set on a TextView, because any other view fails this cast.
        val widget = v as TextView
        val text = widget.text

        if (text is Spanned) {
            val action = event.action

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Removing padding and adding scroll turns view coordinates into layout
                // coordinates: for example, x 120 with left padding 20 and scrollX 0 gives 100.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                var buffer = text

                val link = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (link.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget)
                    }
                    return true
                }
            }
        }

        // Other actions, text that is not Spanned, and touches that miss every link fall through
        // to the TextView's normal handling.
        return false
    }
}
