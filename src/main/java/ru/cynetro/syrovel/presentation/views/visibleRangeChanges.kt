package ru.cynetro.syrovel.presentation.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

/**
 * Adapter positions from the first to the last visible item, emitted when they change after a
 * scroll or a layout pass (RecyclerView reports a layout as a scroll of 0). Needs a
 * LinearLayoutManager; with another one nothing is emitted.
 */
fun RecyclerView.visibleRangeChanges(): Observable<IntRange> = Observable.create<IntRange> { emitter ->
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                emitter.onNext(first..last)
            }
        }
    }
    addOnScrollListener(listener)
    emitter.setCancellable { removeOnScrollListener(listener) }
}.distinctUntilChanged()
