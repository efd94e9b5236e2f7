/*
 * Map zoom presets: Low is 9, High is 16, and Custom returns whatever value it was given.
 */
package app.di

sealed class ZoomLevel(private val zoom: Float) {
    object Low : ZoomLevel(9f)
    object High : ZoomLevel(16f)
    class Custom(private val customValue: Float) : ZoomLevel(customValue) {
        override val value: Float
            get() = customValue
    }

    open val value: Float
        get() = zoom
}
