package view.binding

import com.jakewharton.rxbinding3.InitialValueObservable
import androidx.appcompat.widget.SearchView

/**
 * Corresponds to calling [SearchView.setOnQueryTextListener]. The
 * produced [InitialValueObservable] will emit an item for each item when a new [SearchView.OnQueryTextListener]
 * is [subscribed to][InitialValueObservable.subscribeActual].
 *
 * Note: Created [InitialValueObservable] will hold a single [SearchView.OnQueryTextListener] strongly.
 * To avoid leak it is important to remove that listener by unsubscribing from the
 * [InitialValueObservable] from the same thread which subscribed it to the [InitialValueObservable].
 */
fun SearchView.queryTextChanges(): InitialValueObservable<CharSequence> {
    // Each call builds a new observable, and each subscription replaces any query listener already
    // set on this view.
    return SearchViewTextObservable(this)
}
