/*
 * Reports which RecyclerView items lie wholly inside an anchor view on screen, as an IntRange of
 * adapter positions. Subscribing on the main thread creates a disposable that checks once right
 * away and then re-posts the check on a main-looper Handler. Each check refreshes the anchor's
 * rect, tests each child's global visible rect against it and emits the positions of the first and
 * last children that pass. Disposing empties the handler queue, which ends the loop.
 */
package ru.cynetro.syrovel.presentation.views

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class FirstLastVisibleObservable(
    private val recyclerView: RecyclerView,
    private val anchorView: View?
) : Observable<IntRange>() {
    override fun subscribeActual(observer: Observer<in IntRange>) {
        if (!checkMainThread(observer)) {
            return
        }

        val disposable = FirstLastVisibleDisposable(recyclerView, anchorView, observer)
        // onSubscribe comes before start() because start() may call onNext synchronously, and Rx
        // requires the observer to hold its disposable first.
        observer.onSubscribe(disposable)
        disposable.start()
    }

    /**
     * Polls every 300 ms until isDisposed is true. It has no other stop condition, and it emits on every
     * tick even when the range is unchanged.
     */
    private class FirstLastVisibleDisposable(
        private val recyclerView: RecyclerView,
        private val anchorView: View?,
        private val observer: Observer<in IntRange>
    ) : MainThreadDisposable() {
        private val handler = Handler(Looper.getMainLooper())
        /**
         * If anchorView is null this Rect stays empty, and an empty Rect contains no other Rect,
         * so no child ever passes and nothing is emitted.
         */
        private val visibleRect = Rect().also { r ->
            anchorView?.getGlobalVisibleRect(r)
        }
        private val childRect = Rect()

        private fun checkVisibleItems() {
            anchorView?.getGlobalVisibleRect(visibleRect)

            val visibleHolders = mutableListOf<RecyclerView.ViewHolder>()
            val recyclerViewGroup = recyclerView as ViewGroup
            if (recyclerViewGroup.childCount > 0) {
                for (i in 0 until recyclerViewGroup.childCount) {
                    val child = recyclerViewGroup.getChildAt(i)
                    child.getGlobalVisibleRect(childRect)
                    // Only children fully inside the anchor count, so a child cut off by the
                    // anchor's edge is skipped. Children are visited in layout order.
                    if (visibleRect.contains(childRect)) {
                        recyclerView.getChildViewHolder(child)?.let(visibleHolders::add)
                    }
                }
            }
            val viewHolders = visibleHolders
            if (viewHolders.isNotEmpty()) {
                // The range ends come from the first and last qualifying children in child order,
                // e.g. children at positions 4, 5 and 6 give 4..6. A holder without a current
                // adapter position yields -1.
                val positionStart = viewHolders.firstOrNull()?.adapterPosition ?: -1
                val positionEnd = viewHolders.lastOrNull()?.adapterPosition ?: -1
                if (!isDisposed) {
                    // Swallowing exceptions from observer.onNext keeps the posted runnable from
                    // throwing, so scheduleCheck still runs.
                    try {
                        observer.onNext(IntRange(positionStart, positionEnd))
                    } catch (_: Exception) {
                    }
                }
            }
        }

        private fun scheduleCheck() {
            if (isDisposed) {
                return
            }
            handler.postDelayed({
                checkVisibleItems()
                scheduleCheck()
            }, 300L)
        }

        override fun onDispose() {
            handler.removeCallbacksAndMessages(null)
        }

        fun start() {
            checkVisibleItems()
            scheduleCheck()
        }
    }
}
