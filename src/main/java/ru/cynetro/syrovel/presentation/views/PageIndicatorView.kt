/*
 * Draws a row of equal horizontal segments that fill with progress, one after another.
 * progressInPercents is turned into fractional segment units: segments before the current one are
 * filled, the current one is filled in part, and later ones show only the half-transparent track.
 * onLayout derives the segment width from the view width, the count and the margin, and sets the
 * line thickness to the view height. Setting indicatorsCount resets progress and requests a new
 * layout.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ru.melrano.syrovel.R
import kotlin.math.abs
import kotlin.math.floor

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Starting value only; layoutIndicators replaces it on every layout pass.
     */
    private var indicatorWidth = context.resources.getDimensionPixelSize(R.dimen.page_indicator_max_width).toFloat()
    private val indicatorMargin = context.resources.getDimensionPixelSize(R.dimen.page_indicator_margin).toFloat()

    private var cursorX: Float = 0f
    /**
     * Integer part of progressUnits; progressUnits 2.4 means two full segments and 40% of the
     * third.
     */
    private var currentIndicatorIndex = 0
    private var progressUnits: Float = 0f

    var indicatorsCount: Int = 0
        set(value) {
            // A negative count is clamped to 0, which draws nothing.
            field = if (value < 0) {
                0
            } else {
                value
            }
            requestLayout()
            // Any progress from the old count is dropped.
            progressInPercents = 0f
        }

    var progressInPercents: Float = 0f
        set(value) {
            // Compares the raw value before clamping, so a repeated out-of-range value is clamped
            // and applied again.
            if (field == value) return
            field = value.coerceIn(0f, 100f)
            // Example with 4 segments at 60%: 4 * 60 / 100 = 2.4 units, so the index is 2 and the
            // third segment is 40% filled.
            val progressInIndicatorUnits = indicatorsCount * field / 100f
            setProgressPosition(progressInIndicatorUnits)
            invalidate()
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Alpha 127 out of 255 makes the track about half transparent under the progress line.
        alpha = (0.5f * 255).toInt()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    private fun drawIndicators(canvas: Canvas) {
        if (indicatorsCount == 0) return
        // Lines are drawn along the vertical center; since the stroke equals the view height, they
        // fill it top to bottom.
        val height = (this.height / 2).toFloat()
        var indicatorStart = this.cursorX
        for (i in 0 until indicatorsCount) {
            val indicatorEnd = indicatorStart + indicatorWidth
            // The track goes under every segment, and progress is drawn over it.
            canvas.drawLine(indicatorStart, height, indicatorEnd, height, trackPaint)
            when {
                i < currentIndicatorIndex -> {
                    canvas.drawLine(indicatorStart, height, indicatorEnd, height, progressPaint)
                }
                i == currentIndicatorIndex -> {
                    // Fraction of the current segment, from 0 up to 1: 2.4 - 2 = 0.4. At 100%, the
                    // index equals the count, so no segment is partial and all are filled.
                    val progressPercentage = progressUnits - currentIndicatorIndex
                    val progressEnd = indicatorStart + indicatorWidth * progressPercentage
                    canvas.drawLine(indicatorStart, height, progressEnd, height, progressPaint)
                }
            }
            indicatorStart += indicatorWidth + indicatorMargin
        }
    }

    private fun layoutIndicators(width: Int) {
        trackPaint.strokeWidth = height.toFloat()
        progressPaint.strokeWidth = height.toFloat()
        cursorX = 0f
        // Example: width 300, 3 segments, margin 6 gives (300 - 2 * 6) / 3 = 96 px per segment.
        indicatorWidth = (width.toFloat() - ((indicatorsCount - 1) * indicatorMargin)) / indicatorsCount
    }

    private fun setProgressPosition(progress: Float) {
        progressUnits = progress
        currentIndicatorIndex = progress.toInt()
    }

    fun updateProgressInPercents() {
        // Snaps progress back to the start of the current segment: with 4 segments and 2.4 units,
        // floor gives 2, and 2 * 25 = 50%.
        progressInPercents = floor(progressUnits) * (100f / indicatorsCount)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawIndicators(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The width comes from the new bounds, so segments are resized whenever the view is laid
        // out again.
        val width = abs(right - left)
        layoutIndicators(width)
    }
}
