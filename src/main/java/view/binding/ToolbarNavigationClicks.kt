package view.binding

import androidx.appcompat.widget.Toolbar
import ie.k_2

/**
 * Corresponds to calling [Toolbar.setNavigationOnClickListener].
 * Starts emitting items when a new [View.OnClickListener].
 *
 * Note: Created [k_2] will hold a single [View.OnClickListener] strongly.
 * To avoid leak it is important to unsubscribe from the
 * [k_2] from the same thread which subscribed it to the [k_2].
 *
 */
fun Toolbar.navigationClicks(): k_2<Unit> {
    // Subscribing replaces any navigation click listener previously set on this toolbar.
    return ToolbarNavigationObservable(this)
}
