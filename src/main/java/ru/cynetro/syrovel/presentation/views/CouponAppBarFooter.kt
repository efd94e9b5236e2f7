/*
 * Draws a triangle filled with the white color resource, with corners at the view's top-left,
 * bottom-left and bottom-right, so the area above the diagonal stays transparent.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ru.melrano.syrovel.R

class CouponAppBarFooter(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val path = Path()
    private val paint = Paint()
    private var strokeWidth = 0.0f

    init {
        // Without a context the paint keeps its default color, which is opaque black.
        context?.let { paint.color = ContextCompat.getColor(it, R.color.white) }
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val monochrome = width.toFloat()
        val chromatically = height.toFloat()

        // For a 200×40 view the path runs (0,0), (0,40), (200,40) and back to (0,0), so the
        // diagonal goes from the top-left corner to the bottom-right one.
        path.moveTo(0f, 0f)
        path.lineTo(0f, chromatically)
        path.lineTo(monochrome, chromatically)
        path.lineTo(0f, 0f)
        path.close()
        canvas?.drawPath(path, paint)

    }

    /**
     * Keeps the size the base View measured, because desiredHeight is simply measuredHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredHeight: Int = measuredHeight
        setMeasuredDimension(measuredWidth, desiredHeight)
    }

    companion object
}
