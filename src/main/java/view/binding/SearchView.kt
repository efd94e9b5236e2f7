package view.binding

import ac.a_2
import androidx.appcompat.widget.SearchView

/**
 * Corresponds to calling [SearchView.setOnQueryTextListener]. The
 * produced [a_2] will emit an item for each item when a new [SearchView.OnQueryTextListener]
 * is [subscribed to][a_2.F0].
 *
 * Note: Created [a_2] will hold a single [SearchView.OnQueryTextListener] strongly.
 * To avoid leak it is important to remove that listener by unsubscribing from the
 * [a_2] from the same thread which subscribed it to the [a_2].
 */
fun SearchView.queryTextChanges(): a_2<CharSequence> {
    // Each call builds a new observable, and each subscription replaces any query listener already
    // set on this view.
    return SearchViewTextObservable(this)
}
