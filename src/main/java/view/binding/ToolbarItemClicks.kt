package view.binding

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import io.reactivex.Observable

/**
 * Corresponds to calling [Toolbar.setOnMenuItemClickListener]. The
 * produced [Observable] is will emit an item for each item when a new [Toolbar.OnMenuItemClickListener]
 * is [subscribed to][Observable.subscribeActual].
 *
 * Note: Created [Observable] will hold a single [Toolbar.OnMenuItemClickListener] strongly.
 * To avoid leak it is important to remove that listener by unsubscribing from the
 * [Observable] from the same thread which subscribed it to the [Observable].
 */
fun Toolbar.itemClicks(): Observable<MenuItem> {
    // Every subscription installs its own listener, replacing any menu item listener the toolbar
    // already had.
    return ToolbarItemObservable(this)
}
