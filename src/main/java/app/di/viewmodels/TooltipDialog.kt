/*
 * Shows a text tooltip as a transparent, untitled dialog placed above an anchor view. The anchor's
 * window rectangle and the status bar height are captured at construction, so the anchor should
 * already be measured and attached. The dialog starts invisible and is moved and revealed only in
 * its show listener, once its own decor view has a size to offset by.
 */
package app.di.viewmodels

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import app.support.dpToPxRounded
import ru.melrano.syrovel.R

class TooltipDialog(context: Context, anchorView: View, private val text: String?) : Dialog(context) {

    /**
     * Computed once, so later moves of the anchor are not reflected.
     */
    private val anchorRect = calculateAnchorRect(anchorView)
    private var statusBarOffset = getStatusBarHeight()

    private fun calculateAnchorRect(view: View): RectF {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        // Uses the measured size, so an unmeasured view yields a zero-size rect at its position.
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return RectF(left, top, right, bottom)
    }

    private fun getStatusBarHeight(): Int {
        // If the platform dimen is not found, the id is 0 and no offset is applied.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun positionTooltip(tooltip: Dialog, di: DialogInterface) {
        tooltip.window?.attributes?.let { attributes ->
            attributes.gravity = Gravity.TOP or Gravity.START
            // Right-aligns the tooltip with the anchor. For example, an anchor right edge of 300
            // px and a tooltip width of 120 px give x = 180.
            attributes.x = anchorRect.right.toInt() - (tooltip.window?.decorView?.width ?: 0)
            // Puts the tooltip 24 dp above the anchor top, less the status bar. For example, top
            // 500, 72 px margin, height 100 and status bar 75 give y = 253.
            attributes.y = anchorRect.top.toInt() - 24.dpToPxRounded() -
                (tooltip.window?.decorView?.height ?: 0) - statusBarOffset
            tooltip.window?.attributes = attributes
        }
        tooltip.window?.decorView?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.tooltip_layout)
        findViewById<AppCompatTextView>(R.id.text).text = text
        // Kept invisible so the dialog is not seen at its default position before positionTooltip
        // runs.
        window?.decorView?.visibility = View.INVISIBLE
        setOnShowListener { di ->
            positionTooltip(this@TooltipDialog, di)
        }
    }
}
