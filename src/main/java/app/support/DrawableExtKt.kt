package app.support

import androidx.core.content.res.ResourcesCompat
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints this drawable with the color of resourceId, resolved without a theme.
 */
fun Drawable.setDrawableFromResource(resources: Resources, resourceId: Int) {
    DrawableCompat.setTint(this, ResourcesCompat.getColor(resources, resourceId, null))
}
