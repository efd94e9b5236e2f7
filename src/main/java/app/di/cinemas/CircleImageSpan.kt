/*
 * An image span that draws its drawable centred on the middle of the text line instead of sitting
 * on the baseline. `getSize` enlarges the line's metrics so the whole drawable fits. `draw` and
 * `getSize` share one centre: the point halfway between ascent and descent.
 */
package app.di.cinemas

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CircleImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        with(drawable) {
            canvas.save()

            // Centre the mark vertically on the text line
            val fontMetrics = paint.fontMetricsInt
            val descent = fontMetrics.descent
            // Example: ascent -20, descent 5, drawable 10 tall gives y + 5 - 12 - 5 = y - 12. The
            // mark spans y-12 to y-2, centred about the text middle.
            canvas.translate(
                x,
                y + descent - (descent - fontMetrics.ascent) / 2 - (bounds.bottom - bounds.top) / 2f
            )

            draw(canvas)

            canvas.restore()
        }
    }

    /**
     * Returns the drawable's right bound as the width, so it assumes a left bound of 0. `fm` is
     * null when only the width is wanted. Example: ascent -20, descent 5, size 10 gives middle -8,
     * ascent/top -13 and bottom/descent -3.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return drawable.bounds.also {
            fm?.let { metrics ->
                paint.fontMetricsInt.let { th ->
                    val sizeHalf = (it.bottom - it.top) / 2
                    val textHalf = (th.descent - th.ascent) / 2
                    val textMiddle = th.ascent + textHalf
                    metrics.ascent = textMiddle - sizeHalf
                    metrics.top = metrics.ascent
                    metrics.bottom = textMiddle + sizeHalf
                    metrics.descent = metrics.bottom
                }
            }
        }.right
    }
}
