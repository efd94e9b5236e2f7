package extensions

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * Fades the placeholder under the collapsing bar as the bar collapses; with dropPaddingEnabled its
 * top padding shrinks with it, down to none when the bar is fully collapsed.
 */
fun AppBarLayout.setupToolbarOffsetChangeListener(recyclerPlaceholder: View, dropPaddingEnabled: Boolean) {
    val initialTop = recyclerPlaceholder.paddingTop
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val range = appBarLayout.totalScrollRange
        val shown = if (range == 0) 1f else 1f + verticalOffset.toFloat() / range
        recyclerPlaceholder.alpha = shown
        if (dropPaddingEnabled) {
            recyclerPlaceholder.setPadding(
                recyclerPlaceholder.paddingLeft,
                (initialTop * shown).toInt(),
                recyclerPlaceholder.paddingRight,
                recyclerPlaceholder.paddingBottom
            )
        }
    })
}
