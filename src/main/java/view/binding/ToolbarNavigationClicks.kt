package view.binding

import androidx.appcompat.widget.Toolbar
import io.reactivex.Observable

/**
 * Corresponds to calling [Toolbar.setNavigationOnClickListener].
 * Starts emitting items when a new [View.OnClickListener].
 *
 * Note: Created [Observable] will hold a single [View.OnClickListener] strongly.
 * To avoid leak it is important to unsubscribe from the
 * [Observable] from the same thread which subscribed it to the [Observable].
 *
 */
fun Toolbar.navigationClicks(): Observable<Unit> {
    // Subscribing replaces any navigation click listener previously set on this toolbar.
    return ToolbarNavigationObservable(this)
}
