/*
 * Draws a horizontal row of equal-sized dots, one per indicator, and fills the selected dot with a
 * darker color than the others. The view sizes itself exactly to fit the dots, so
 * setIndicatorCount triggers a relayout while setIndicator only redraws. Nothing is drawn until a
 * positive count and a selected index have both been set.
 */
package ru.cynetro.syrovel.presentation.impressions_native.blocks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.melrano.syrovel.R

class SimpleRecyclerViewSnapIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {

    }

    private val indicatorHeight = resources.getDimensionPixelSize(R.dimen.simple_indicator_pixel_height)
    private val circlePadding = resources.getDimensionPixelSize(R.dimen.simple_indicator_circle_padding)

    private val radius: Float
    private val centerY: Float

    private var indicatorCount = 0
    private var currentIndicator = -1

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.black)
    }

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.black_10)
    }


    /**
     * A non-negative index outside 0 until indicatorCount still passes this check and draws every
     * dot as inactive.
     */
    private fun canDrawIndicators(): Boolean = indicatorCount > 0 && currentIndicator != -1

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!canDrawIndicators()) return
        // The first center sits half a dot in from the left, so the first circle touches the
        // view's left edge.
        var currentCX = indicatorHeight / 2F
        // Each next circle center is shifted by the circle diameter plus the circle padding
        (0 until indicatorCount).forEach { index ->
            if (index == currentIndicator) {
                canvas.drawCircle(currentCX, centerY, radius, activePaint)
            } else {
                canvas.drawCircle(currentCX, centerY, radius, inactivePaint)
            }
            currentCX += indicatorHeight + circlePadding
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored. For example, count 3 with height 8 and padding 4 gives a
        // width of 3*8+2*4=32. Count 0 gives -4, which the coerce turns into 0.
        val finalWidthSpec = MeasureSpec.makeMeasureSpec((indicatorCount * indicatorHeight + (indicatorCount - 1) * circlePadding).coerceAtLeast(0), MeasureSpec.EXACTLY)
        val finalHeightSpec = MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY)
        super.onMeasure(finalWidthSpec, finalHeightSpec)
    }

    fun setIndicator(indicator: Int) {
        currentIndicator = indicator
        invalidate()
    }

    fun setIndicatorCount(count: Int) {
        indicatorCount = count
        requestLayout()
        invalidate()
    }

    init {
        // The diameter equals the view height, so every dot fills the full height.
        radius = indicatorHeight / 2F
        centerY = indicatorHeight / 2F
    }
}
