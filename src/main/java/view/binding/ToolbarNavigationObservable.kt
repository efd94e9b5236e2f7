/*
 * Emits Unit for each tap on a Toolbar's navigation button. Subscription must happen on the main
 * thread. The listener is handed to the observer as its disposable before it is installed, and it
 * replaces any existing navigation listener. Disposing clears the toolbar's navigation listener on
 * the main thread.
 */
package view.binding

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ToolbarNavigationObservable(
    private val toolbar: Toolbar
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = NavigationClickListener(toolbar, observer)
        observer.onSubscribe(listener)
        toolbar.setNavigationOnClickListener(listener)
    }

    private class NavigationClickListener(
        private val toolbar: Toolbar,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onClick(view: View) {
            // Clicks that arrive once isDisposed is true are dropped silently.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        /**
         * Clearing the listener lets the toolbar drop its reference to the observer.
         */
        override fun onDispose() = toolbar.setNavigationOnClickListener(null)
    }
}
