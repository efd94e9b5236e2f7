/*
 * Emits every menu item clicked in a Toolbar to a subscriber. subscribeActual rejects
 * subscriptions made off the main thread. It then hands the observer a disposable listener and
 * installs that listener on the toolbar, replacing any previous menu click listener. Disposal,
 * which MainThreadDisposable runs on the main thread, removes the listener from the toolbar.
 */
package view.binding

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ToolbarItemObservable(
    private val toolbar: Toolbar
) : Observable<MenuItem>() {

    override fun subscribeActual(observer: Observer<in MenuItem>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = MenuItemClickListener(toolbar, observer)
        // The observer gets its disposable before the listener is attached, so no click can reach
        // it first.
        observer.onSubscribe(listener)
        toolbar.setOnMenuItemClickListener(listener)
    }

    private class MenuItemClickListener(
        private val toolbar: Toolbar,
        private val observer: Observer<in MenuItem>
    ) : MainThreadDisposable(), Toolbar.OnMenuItemClickListener {

        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            if (!isDisposed) {
                observer.onNext(menuItem)
            }
            // The click is reported handled even when isDisposed is true and nothing is emitted.
            return true
        }

        override fun onDispose() = toolbar.setOnMenuItemClickListener(null)
    }
}
