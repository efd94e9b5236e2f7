/*
 * Base for indicator drawers. It keeps the options, a shared anti-aliased paint and, for animation
 * types 4 and 5, a color evaluator. measure derives maxSize and minSize from the two widths and
 * fills one reused Bounds object. It must run before subclasses draw, because they rely on those
 * sizes.
 */
package app.indicator

import android.animation.ArgbEvaluator
import android.graphics.Paint
import indicator.options.IndicatorOptions

abstract class AbstractIndicatorDrawer(mIndicatorOptions: IndicatorOptions): IndicatorDrawer {
    var maxSize: Float = 0f
        private set
    var minSize: Float = 0f
        private set
    var indicatorOptions: IndicatorOptions = mIndicatorOptions
        private set
    val paint = Paint()
    var argbEvaluator: ArgbEvaluator? = null
        private set
    private val bounds = Bounds()

    init {
        paint.apply {
            isAntiAlias = true
        }
        // scaling (4) and morphing (5) slides blend between the two colors
        when (indicatorOptions.animationType) {
            4,
            5 -> argbEvaluator = ArgbEvaluator()
        }
    }

    private fun calculateWidth(): Int {
        val itemCount = indicatorOptions.itemCount
        val spaceWidth = indicatorOptions.spacing
        // Leaves room for one large item plus the spacing and small size of every other item. For
        // example, 3 items with spacing 8 and widths 10 and 20 give 20 + 16 + 20 = 56, returned as
        // 62.
        val sum = maxSize + (spaceWidth * (itemCount - 1)) + (minSize * (itemCount - 1))
        return sum.toInt() + 6
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Bounds {
        maxSize = indicatorOptions.normalWidth.coerceAtLeast(
            indicatorOptions.checkedWidth)
        minSize = indicatorOptions.normalWidth.coerceAtMost(
            indicatorOptions.checkedWidth)
        when (indicatorOptions.orientation) {
            // vertical
            1 -> bounds.setBounds(getDefaultHeight(), calculateWidth())
            else -> bounds.setBounds(calculateWidth(), getDefaultHeight())
        }
        return bounds
    }

    protected fun isSameSize(): Boolean {
        return indicatorOptions.normalWidth == indicatorOptions.checkedWidth
    }

    protected open fun getDefaultHeight(): Int {
        return indicatorOptions.sliderHeight.toInt() + 3
    }

    inner class Bounds {
        var start: Int = 0
            private set
        var end: Int = 0
            private set
        fun setBounds(start: Int, end: Int) {
            this.start = start
            this.end = end
        }
    }
}
