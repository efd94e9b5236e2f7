package view.binding

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import ie.k_2

/**
 * Corresponds to calling [Toolbar.setOnMenuItemClickListener]. The
 * produced [k_2] is will emit an item for each item when a new [Toolbar.OnMenuItemClickListener]
 * is [subscribed to][k_2.F0].
 *
 * Note: Created [k_2] will hold a single [Toolbar.OnMenuItemClickListener] strongly.
 * To avoid leak it is important to remove that listener by unsubscribing from the
 * [k_2] from the same thread which subscribed it to the [k_2].
 */
fun Toolbar.itemClicks(): k_2<MenuItem> {
    // Every subscription installs its own listener, replacing any menu item listener the toolbar
    // already had.
    return ToolbarItemObservable(this)
}
