/*
 * Delegates draw and measure to a drawer from DrawerFactory. updateIndicatorOptions swaps in a new
 * drawer whose maxSize and minSize stay zero until measure runs on it. onLayoutChanged ignores its
 * arguments and does nothing.
 */
package app.indicator

import android.graphics.Canvas
import indicator.options.IndicatorOptions

class IndicatorDrawerWrapper(indicatorOptions: IndicatorOptions) : IndicatorDrawer {

    private var drawer: IndicatorDrawer

    init {
        drawer = DrawerFactory.createDrawer(indicatorOptions)
    }

    private fun initDrawer(indicatorOptions: IndicatorOptions) {
        drawer = DrawerFactory.createDrawer(indicatorOptions)
    }

    override fun draw(canvas: Canvas) {
        drawer.draw(canvas)
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): AbstractIndicatorDrawer.Bounds {
        return drawer.measure(widthMeasureSpec, heightMeasureSpec)
    }

    fun onLayoutChanged(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    fun updateIndicatorOptions(indicatorOptions: IndicatorOptions) {
        initDrawer(indicatorOptions)
    }
}
