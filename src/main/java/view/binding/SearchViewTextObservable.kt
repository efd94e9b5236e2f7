package view.binding

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding3.internal.checkMainThread
import ie.p_2
import io.reactivex.android.MainThreadDisposable

internal class SearchViewTextObservable(
    private val view: SearchView
) : ac.a_2<CharSequence>() {

    override fun Z0(): CharSequence = view.query

    override fun b1(observer: p_2<in CharSequence>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = QueryTextListener(view, observer)
        observer.b(listener)
        view.setOnQueryTextListener(listener)
    }

    private class QueryTextListener(
        private val searchView: SearchView,
        private val observer: p_2<in CharSequence>
    ) : MainThreadDisposable(), SearchView.OnQueryTextListener {

        /**
         * The query is emitted and reported handled only while isDisposed is false; otherwise this
         * returns false.
         */
        override fun onQueryTextChange(query: String): Boolean = if (!isDisposed) {
            observer.c(query)
            true
        } else {
            false
        }

        /**
         * This callback is never forwarded and always returns false.
         */
        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun onDispose() = searchView.setOnQueryTextListener(null)
    }
}
