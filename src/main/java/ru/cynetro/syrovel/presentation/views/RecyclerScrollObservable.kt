/*
 * Emits the first and last visible adapter positions of a RecyclerView as an IntRange on scroll
 * and after the adapter reports onChanged, skipping repeats. The scroll listener and the adapter
 * observer reference each other. The listener is the Disposable given to the observer, and its
 * dispose() removes it from the RecyclerView and unregisters the adapter observer. Nothing is
 * emitted at subscription, only after a scroll or a data change.
 */
package ru.cynetro.syrovel.presentation.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.Disposable

class RecyclerScrollObservable(private val recyclerView: RecyclerView) : Observable<IntRange>() {
    override fun subscribeActual(observer: Observer<in IntRange>) {
        if (!checkMainThread(observer)) {
            return
        }

        val disposableHolder = NoOpDisposable()
        val scrollListener = ScrollPositionListener(recyclerView, observer, disposableHolder)
        val dataObserver = ScrollAdapterObserver(recyclerView, scrollListener, disposableHolder)
        // This is set after construction because each object needs the other. Without it,
        // dispose() would leave the adapter observer registered.
        scrollListener.dataObserver = dataObserver

        observer.onSubscribe(scrollListener)
        // The scroll listener is what observer.onSubscribe receives, so its d() is the only cleanup the
        // observer triggers.
        recyclerView.addOnScrollListener(scrollListener)
        // The adapter is read only once, here. A null adapter means no data observer is
        // registered, and an adapter set later is not watched.
        dataObserver.adapter = recyclerView.adapter
        dataObserver.adapter?.registerAdapterDataObserver(dataObserver)
    }

    private class ScrollPositionListener(
        private val recyclerView: RecyclerView,
        private val observer: Observer<in IntRange>,
        private val disposableHolder: MainThreadDisposable
    ): RecyclerView.OnScrollListener(), Disposable {
        /**
         * This is evaluated when subscribeActual builds the listener, so a layout manager that is
         * null or not a LinearLayoutManager fails the subscription.
         */
        private val lm = recyclerView.layoutManager as LinearLayoutManager
        private var lastFirstVisible = -1
        private var lastLastVisible = -1
        var dataObserver: ScrollAdapterObserver? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            notifyIfChanged()
        }

        fun resetPositions() {
            lastFirstVisible = -1
            lastLastVisible = -1
        }

        fun notifyIfChanged() {
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // Example: positions 3..7 seen twice in a row emit once. Right after resetPositions,
            // an empty list reporting -1 for both matches the reset values and emits nothing.
            if (lastFirstVisible == first && lastLastVisible == last) {
                return
            }
            lastFirstVisible = first
            lastLastVisible = last
            observer.onNext(IntRange(first, last))
        }

        override fun dispose() {
            recyclerView.removeOnScrollListener(this)
            dataObserver?.dispose()
        }

        override fun isDisposed(): Boolean = false
    }

    private class ScrollAdapterObserver(
        private val recyclerView: RecyclerView,
        private val scrollListener: ScrollPositionListener,
        private val disposableHolder: MainThreadDisposable
    ) : RecyclerView.AdapterDataObserver(), Disposable {
        var adapter: RecyclerView.Adapter<*>? = null

        /**
         * Only full onChanged notifications re-emit. Clearing the remembered positions makes the
         * next check emit even if the range is unchanged.
         */
        override fun onChanged() {
            scrollListener.resetPositions()
            scrollListener.onScrolled(recyclerView, 0, 0)
        }

        override fun dispose() {
            adapter?.unregisterAdapterDataObserver(this)
            adapter = null
        }

        override fun isDisposed(): Boolean = false
    }
}
