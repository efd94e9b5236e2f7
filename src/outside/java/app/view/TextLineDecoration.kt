/*
 * Supplies the line and text geometry hooks of BaseFragment. Text views are drawn shifted
 * horizontally, and item start and end x come from the boundary children's edges and margins. Each
 * item reserves lineOffset() at its top, and the first and last outer offsets are lineOffset()
 * whatever the arguments.
 */
package app.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import kotlin.math.max
import kotlin.math.min

class TextLineDecoration(fixLayoutSize: (View, ViewGroup) -> Unit,
                         iconSize: Float,
                         linePaint: Paint
) : BaseFragment(fixLayoutSize, iconSize, linePaint) {

    override fun drawText(canvas: Canvas, textView: TextView, xOffset: Float, position: Int) {
        // Save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        canvas.save()
        canvas.translate(xOffset, 0f)
        textView.draw(canvas)
        canvas.restore()
    }

    override fun getItemEnd(position: Int, childCount: Int, canvas: Canvas, last: View): Float {
        // Throws ClassCastException unless the child has margin layout params.
        val layoutParams = last.layoutParams as MarginLayoutParams
        val rightMargin = layoutParams.rightMargin.toFloat()
        return if (position == childCount - 1) {
            canvas.width.toFloat() - rightMargin
        } else {
            (min(last.right.toFloat(), canvas.width - rightMargin))
        }
    }

    override fun getItemStart(position: Int, first: View): Float {
        val layoutParams = first.layoutParams as MarginLayoutParams
        val leftMargin = layoutParams.leftMargin.toFloat()
        return if (position == 0) {
            leftMargin
        } else {
            // Children scrolled past the left edge clamp to the margin; for example, left -30 with
            // margin 16 gives 16.
            max(first.left.toFloat(), leftMargin)
        }
    }

    override fun getItemOffsets(outRect: Rect) {
        outRect.top = lineOffset().toInt()
    }

    override fun getEndOffset(position: Int, childCount: Int, canvas: Canvas, last: View): Float {
        return getItemEnd(position, childCount, canvas, last)
    }

    override fun getStartOffset(position: Int, first: View): Float {
        return getItemStart(position, first)
    }

    override fun getLastEndOffset(position: Int, childCount: Int, canvas: Canvas, last: View): Float {
        return lineOffset()
    }

    override fun getFirstStartOffset(position: Int, first: View): Float {
        return lineOffset()
    }
}
