/*
 * Draws round indicators: every slot in the normal color first, then the active item on top in a
 * style chosen by animationType. Positions along the row come from
 * IndicatorUtils.computeCenterOffset and the vertical centre from computeHalf(maxSize), so measure
 * must already have set maxSize. Every circle is shifted 3 px on both axes to match the padding
 * that measure adds.
 */
package app.indicator

import android.graphics.Canvas
import android.graphics.RectF
import indicator.options.IndicatorOptions
import indicator.util.IndicatorUtils

class CircleDrawer(indicatorOptions: IndicatorOptions) : AbstractIndicatorDrawer(indicatorOptions) {
    private val rectF = RectF()

    private fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx + 3, cy + 3, radius, paint)
    }

    private fun drawSwapping(canvas: Canvas) {
        val selectedPosition = indicatorOptions.currentPosition
        // Wraps from the last item to the first. draw returns early unless itemCount is at least
        // 1, so this modulo never divides by zero.
        val selectingPosition = (selectedPosition + 1) % indicatorOptions.itemCount
        val selectedCx = IndicatorUtils.computeCenterOffset(indicatorOptions, maxSize, selectedPosition)
        val selectingCx = IndicatorUtils.computeCenterOffset(indicatorOptions, maxSize, selectingPosition)
        val cy = IndicatorUtils.computeHalf(maxSize)

        // Moves linearly with slideProgress: centres 10 and 40 at progress 0.25 give 17.5.
        val cx = selectedCx + ((selectingCx - selectedCx) * indicatorOptions.slideProgress)
        drawCircle(canvas, cx, cy, (indicatorOptions.checkedWidth / 2).toFloat())
    }

    private fun drawMorphing(canvas: Canvas) {
        var cx: Float
        val cy: Float
        val selectedPosition = indicatorOptions.currentPosition
        val selectingPosition = indicatorOptions.slideProgress
        val selectedCx = IndicatorUtils.computeCenterOffset(indicatorOptions, maxSize, selectedPosition)
        cy = IndicatorUtils.computeHalf(maxSize)
        // init created argbEvaluator for type 5, so the cast sees an Int. At progress 0 the
        // current circle is checkedColor and the next one normalColor, and the two trade colors as
        // progress reaches 1.
        paint.color = argbEvaluator?.evaluate(selectingPosition, indicatorOptions.checkedColor, indicatorOptions.normalColor) as Int
        drawCircle(canvas, selectedCx, cy, indicatorOptions.normalWidth / 2)
        paint.color = argbEvaluator?.evaluate(1 - selectingPosition, indicatorOptions.checkedColor, indicatorOptions.normalColor) as Int
        // From the last item the incoming circle goes to the first slot; otherwise it sits one
        // normal width plus the spacing to the right.
        cx = if (selectedPosition == indicatorOptions.itemCount - 1) {
            IndicatorUtils.computeCenterOffset(indicatorOptions, maxSize, 0)
        } else {
            selectedCx + indicatorOptions.spacing + indicatorOptions.normalWidth

        }
        drawCircle(canvas, cx, cy, indicatorOptions.checkedWidth / 2)
    }


    private fun drawInactive(canvas: Canvas) {
        val radius = indicatorOptions.normalWidth / 2

        paint.color = indicatorOptions.normalColor
        for (position in 0 until indicatorOptions.itemCount) {
            val cx = IndicatorUtils.computeCenterOffset(indicatorOptions, maxSize, position)
            val cy = IndicatorUtils.computeHalf(maxSize)
            drawCircle(canvas, cx, cy, radius)
        }
    }

    private fun drawScaling(canvas: Canvas) {
        val selectedPosition = indicatorOptions.currentPosition
        val selectingPosition = indicatorOptions.slideProgress

        val cx = IndicatorUtils.computeCenterOffset(indicatorOptions, maxSize, selectedPosition)
        val cy = IndicatorUtils.computeHalf(maxSize)

        val maxRadius: Float = indicatorOptions.checkedWidth / 2f
        val minRadius: Float = indicatorOptions.normalWidth / 2f

        // The outgoing circle shrinks from the checked radius to the normal radius and is skipped
        // once progress reaches 1. With widths 20 and 10 at progress 0.4, the radius is 10 − 5 ×
        // 0.4 = 8.
        if (selectingPosition < 1) {
            paint.color = argbEvaluator?.evaluate(selectingPosition, indicatorOptions.checkedColor, indicatorOptions.normalColor) as Int
            val radius = maxRadius - ((maxRadius - minRadius) * selectingPosition)
            drawCircle(canvas, cx, cy, radius)
        }
        if (selectedPosition == indicatorOptions.itemCount - 1) {
            paint.color = argbEvaluator?.evaluate(selectingPosition, indicatorOptions.normalColor, indicatorOptions.checkedColor) as Int
            val radius = (minSize / 2) + (((maxSize / 2) - (minSize / 2)) * selectingPosition)
            // From the last item the incoming circle grows at the first slot, x = maxSize / 2,
            // with a radius moving from minSize / 2 to maxSize / 2.
            drawCircle(canvas, maxSize / 2, cy, radius)
        } else {
            if (selectingPosition > 0) {
                paint.color = argbEvaluator?.evaluate(selectingPosition, indicatorOptions.normalColor, indicatorOptions.checkedColor) as Int
                val lineRadius = (indicatorOptions.normalWidth / 2) + ((maxRadius - (indicatorOptions.normalWidth / 2)) * selectingPosition)
                val newCx =
                    cx + indicatorOptions.spacing + indicatorOptions.normalWidth
                drawCircle(canvas, newCx, cy, lineRadius)
            }
        }
    }

    private fun drawActive(canvas: Canvas) {
        paint.color = indicatorOptions.checkedColor
        // The color defaults to checkedColor, which scaling and morphing overwrite. Values other
        // than 0, 2, 3, 4 and 5 add no active shape.
        when (indicatorOptions.animationType) {
            0,
            2 -> drawSwapping(canvas)
            3 -> drawRoundedRect(canvas)
            4 -> drawScaling(canvas)
            5 -> drawMorphing(canvas)
        }
    }

    private fun drawRoundedRect(canvas: Canvas) {
        val radius = indicatorOptions.normalWidth
        val progress = indicatorOptions.slideProgress
        val position = indicatorOptions.currentPosition
        val fullRadius: Float = indicatorOptions.normalWidth + (indicatorOptions.spacing)

        val selectedX = IndicatorUtils.computeCenterOffset(indicatorOptions, maxSize, position)

        // The bar's right edge advances first and stops one slot (normalWidth + spacing) ahead,
        // while the left edge waits until progress 0.5. For example, width 10 and spacing 6 give a
        // slot of 16. At 0.25 the left edge stays put and the right edge moves 8; at 0.75 the left
        // edge moves 8 and the right edge is capped at 16.
        val left = (progress - 0.5f) * fullRadius * 2f
        var leftOffset = selectedX + left.coerceAtLeast(0f)

        val right = progress * fullRadius * 2f
        var rightOffset = selectedX + right.coerceAtMost(
            fullRadius) + indicatorOptions.normalWidth / 2

        leftOffset += 3
        rightOffset += 3

        // The bar starts 3 px down, is normalWidth tall and uses normalWidth corner radii.
        rectF.set(leftOffset - indicatorOptions.normalWidth / 2,
            3f,
            rightOffset,
            3 + radius)

        canvas.drawRoundRect(rectF, radius, radius, paint)
    }

    override fun draw(canvas: Canvas) {
        val itemCount = indicatorOptions.itemCount
        if (!(itemCount > 1 || indicatorOptions.showForSingleItem && itemCount == 1)) {
            return
        }

        drawInactive(canvas)
        drawActive(canvas)
    }

    override fun getDefaultHeight(): Int {
        // Equals maxSize plus 3 px on each side, matching the shift in drawCircle.
        return maxSize.toInt() + 6
    }

}
