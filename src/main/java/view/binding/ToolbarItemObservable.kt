package view.binding

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.internal.checkMainThread
import ie.k_2
import ie.p_2
import io.reactivex.android.MainThreadDisposable

internal class ToolbarItemObservable(
    private val toolbar: Toolbar
) : k_2<MenuItem>() {

    override fun F0(observer: p_2<in MenuItem>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = MenuItemClickListener(toolbar, observer)
        observer.b(listener)
        toolbar.setOnMenuItemClickListener(listener)
    }

    private class MenuItemClickListener(
        private val toolbar: Toolbar,
        private val observer: p_2<in MenuItem>
    ) : MainThreadDisposable(), Toolbar.OnMenuItemClickListener {

        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            if (!isDisposed) {
                observer.c(menuItem)
            }
            // The click is reported handled even when isDisposed is true and nothing is emitted.
            return true
        }

        /**
         * Setting null removes whatever listener is current, even one attached by a later
         * subscription.
         */
        override fun onDispose() = toolbar.setOnMenuItemClickListener(null)
    }
}
