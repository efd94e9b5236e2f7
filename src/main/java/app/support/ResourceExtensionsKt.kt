/*
 * Color lookups through the AndroidX compat helpers. The Resources form takes an optional theme,
 * and the View form uses the view's own context.
 */
package app.support

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

fun Resources.getColorCompat(id: Int, theme: Resources.Theme? = null): Int =
    ResourcesCompat.getColor(this, id, theme)

fun android.view.View.getCompatColor(id: Int): Int =
    androidx.core.content.ContextCompat.getColor(context, id)
