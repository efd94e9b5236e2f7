package view.binding

import androidx.appcompat.widget.SearchView
import cc.b_2
import ie.p_2
import je.a_2

internal class SearchViewTextObservable(
    private val view: SearchView
) : ac.a_2<CharSequence>() {

    override fun Z0(): CharSequence = view.query

    override fun b1(observer: p_2<in CharSequence>) {
        if (!b_2.a(observer)) {
            return
        }
        val listener = QueryTextListener(view, observer)
        observer.b(listener)
        view.setOnQueryTextListener(listener)
    }

    private class QueryTextListener(
        private val searchView: SearchView,
        private val observer: p_2<in CharSequence>
    ) : a_2(), SearchView.OnQueryTextListener {

        /**
         * The query is emitted and reported handled only while k() is false; otherwise this
         * returns false.
         */
        override fun onQueryTextChange(query: String): Boolean = if (!k()) {
            observer.c(query)
            true
        } else {
            false
        }

        /**
         * This callback is never forwarded and always returns false.
         */
        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun l() = searchView.setOnQueryTextListener(null)
    }
}
