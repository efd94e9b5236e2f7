// Stand-in: the bundled map SDK's screen values and touch callback (ru.alneria.sdk.map): ScreenPoint (pixels
// from the view's top left), ScreenDistance (logical pixels) and TouchEventsObserver, told of taps by MapView.
package ru.alneria.sdk.map

data class ScreenPoint(val x: Float = 0f, val y: Float = 0f)

data class ScreenDistance(val value: Float = 0f)

interface TouchEventsObserver {
    fun onTap(point: ScreenPoint) {}
}
