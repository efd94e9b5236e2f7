package indicator.util

import android.content.res.Resources
import indicator.option.IndicatorOptions

object IndicatorUtils {

    /**
     * Преобразует dp в пиксели.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val densityDpi = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
        return (dp * densityDpi + 0.5f).toInt()
    }

    /**
     * Центр элемента (x/y) относительно левого/верхнего края.
     */
    fun computeCenterOffset(indicatorOptions: IndicatorOptions, side: Float, index: Int): Float{
        // For example, side 8, width 8, spacing 4 and index 2 give 4 + 12 × 2 = 28.
        return side /2f + (indicatorOptions.itemWidth + indicatorOptions.itemSpacing)*index
    }

    /**
     * Половина ширины.
     */
    fun computeHalf(width: Float): Float{
        return width / 2f
    }

}
