/*
 * Turns a SearchView's query text into an RxJava stream. A subscriber first receives the current
 * query as the initial value, then each text change. A subscription made off the main thread is
 * rejected through checkMainThread. Each subscription installs its own listener on the view,
 * replacing any earlier one, and disposing it clears the view's listener.
 */
package view.binding

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class SearchViewTextObservable(
    private val view: SearchView
) : com.jakewharton.rxbinding3.InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence get() = view.query

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = QueryTextListener(view, observer)
        // The observer receives its disposable before the listener is installed, so it can already
        // dispose when the first change arrives.
        observer.onSubscribe(listener)
        view.setOnQueryTextListener(listener)
    }

    private class QueryTextListener(
        private val searchView: SearchView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), SearchView.OnQueryTextListener {

        /**
         * The query is emitted and reported handled only while isDisposed is false; otherwise this
         * returns false.
         */
        override fun onQueryTextChange(query: String): Boolean = if (!isDisposed) {
            observer.onNext(query)
            true
        } else {
            false
        }

        /**
         * Submits are never emitted. Returning false leaves the SearchView's default submit
         * handling in place.
         */
        override fun onQueryTextSubmit(query: String): Boolean = false

        /**
         * MainThreadDisposable runs this on the main thread, and clearing the listener drops the
         * view's reference to the observer.
         */
        override fun onDispose() = searchView.setOnQueryTextListener(null)
    }
}
