// Stand-in: the bundled map SDK's styling values (ru.alneria.sdk.map): Color, Image (from a drawable
// resource, with its size in logical pixels), imageFromResource, TextStyle and TextPlacement.
package ru.alneria.sdk.map

import androidx.core.content.ContextCompat
import ru.alneria.sdk.Context

/** An ARGB colour. */
data class Color(val argb: Int)

/** An icon made from drawable [resourceId]; [size] is its intrinsic size in logical pixels. */
class Image internal constructor(val resourceId: Int, val size: ScreenSize)

fun imageFromResource(context: Context, resourceId: Int): Image {
    val appContext = context.appContext
    val drawable = ContextCompat.getDrawable(appContext, resourceId)
    val density = appContext.resources.displayMetrics.density
    val size = if (drawable == null) ScreenSize() else
        ScreenSize((drawable.intrinsicWidth / density).toInt(), (drawable.intrinsicHeight / density).toInt())
    return Image(resourceId, size)
}

enum class TextPlacement { CENTER_CENTER, BOTTOM_CENTER }

data class TextStyle(
    val fontSize: LogicalPixel = LogicalPixel(8f),
    val color: Color = Color(0xFF000000.toInt()),
    val textPlacement: TextPlacement = TextPlacement.BOTTOM_CENTER
)
