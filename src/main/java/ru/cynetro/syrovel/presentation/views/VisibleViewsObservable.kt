package ru.cynetro.syrovel.presentation.views

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * seekAll is stored here and not read by the polling below.
 */
internal class VisibleViewsObservable(
    private val rootView: ViewGroup,
    private val viewsToSeekFor: List<View>,
    private val seekAll: Boolean,
) : Observable<View>() {
    override fun subscribeActual(observer: Observer<in View>) {
        if (!checkMainThread(observer)) {
            return
        }
        // Each subscription copies the list, so the caller's list is never mutated and subscribers
        // track their own remaining views.
        val disposable = VisibleViewsDisposable(rootView, viewsToSeekFor.toMutableList(), observer)
        observer.onSubscribe(disposable)
        disposable.start()
    }

    private class VisibleViewsDisposable(
        private val rootView: ViewGroup,
        private val viewsToSeekFor: MutableList<View>,
        private val observer: Observer<in View>
    ): MainThreadDisposable() {
        private val handler = Handler(Looper.getMainLooper())
        private val hitRect = Rect()
        private val visibleViews = mutableSetOf<View>()

        fun start() {
            checkVisibility()
            scheduleCheck()
        }

        /**
         * A view that reports any visible part through getLocalVisibleRect goes to observer.onNext and
         * is then dropped, so each view is emitted at most once.
         */
        private fun checkVisibility() {
            if (viewsToSeekFor.isEmpty()) {
                observer.onComplete()
            }

            rootView.getHitRect(hitRect)
            viewsToSeekFor.forEach { view ->
                if (view.getLocalVisibleRect(hitRect)) {
                    visibleViews.add(view)
                    observer.onNext(view)
                }
            }
            // Removal happens after the loop because removing inside forEach would throw
            // ConcurrentModificationException.
            viewsToSeekFor.removeAll(visibleViews)
            // When this check saw the last views, the stream ends here, as polling stops once the
            // list is empty.
            if (visibleViews.isNotEmpty() && viewsToSeekFor.isEmpty()) observer.onComplete()
            visibleViews.clear()
        }

        /**
         * Polling every 500 ms stops once isDisposed is true or every view has been seen.
         */
        private fun scheduleCheck() {
            if (isDisposed) {
                return
            }
            if (viewsToSeekFor.isEmpty()) {
                return
            }
            handler.postDelayed({
                checkVisibility()
                scheduleCheck()
            }, 500L)
        }

        /**
         * Each disposable owns its handler, so clearing all its callbacks cancels only this
         * subscription's polling.
         */
        override fun onDispose() {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
