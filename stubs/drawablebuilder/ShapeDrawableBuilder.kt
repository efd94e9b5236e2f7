// Stand-in: minified package of a shape-drawable builder library (not served): builds a GradientDrawable;
// only the calls the UX SDK makes (rectangle, rounded = corners of half the shorter side, stroke, solid colour).
package drawablebuilder

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class ShapeDrawableBuilder {

    private var shape = GradientDrawable.RECTANGLE
    private var rounded = false
    private var strokeWidth = 0
    private var strokeColor = 0
    private var solidColor = 0

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun rounded() = apply { rounded = true }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun solidColor(color: Int) = apply { solidColor = color }

    fun build(): Drawable = GradientDrawable().also {
        it.shape = shape
        it.setColor(solidColor)
        it.setStroke(strokeWidth, strokeColor)
        // GradientDrawable draws a radius larger than half the shorter side as exactly half of it.
        if (rounded) it.cornerRadius = Float.MAX_VALUE
    }
}
