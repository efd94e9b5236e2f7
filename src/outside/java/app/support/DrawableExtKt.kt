package app.support

import a0.j_2
import android.content.res.Resources
import android.graphics.drawable.Drawable
import c0.c_2

/**
 * Passes this drawable and j_2.d's result for resourceId with null.
 */
fun Drawable.setDrawableFromResource(resources: Resources, resourceId: Int) {
    c_2.n(this, j_2.d(resources, resourceId, null))
}
