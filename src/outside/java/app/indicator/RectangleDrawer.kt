/*
 * drawShape paints the inherited rect with the shared paint, with square corners rather than
 * rounded ones.
 */
package app.indicator

import android.graphics.Canvas
import indicator.options.IndicatorOptions

class RectangleDrawer(indicatorOptions: IndicatorOptions) : ShapeIndicatorDrawer(indicatorOptions) {
    override fun drawShape(canvas: Canvas) {
        canvas.drawRect(rect, this.paint)
    }
}
