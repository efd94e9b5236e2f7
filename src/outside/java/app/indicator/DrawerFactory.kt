/*
 * Chooses the concrete drawer once, from indicatorStyle. A later style change needs a new drawer,
 * which IndicatorDrawerWrapper builds in updateIndicatorOptions.
 */
package app.indicator

import indicator.options.IndicatorOptions

object DrawerFactory {
    fun createDrawer(indicatorOptions: IndicatorOptions): IndicatorDrawer {
        // 2: rectangle, 4: worm, anything else: circle
        return when (indicatorOptions.indicatorStyle) {
            2 -> RectangleDrawer(indicatorOptions)
            4 -> WormDrawer(indicatorOptions)
            else -> CircleDrawer(indicatorOptions)
        }
    }
}
