package view.binding

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.internal.checkMainThread
import ie.k_2
import ie.p_2
import io.reactivex.android.MainThreadDisposable

internal class ToolbarNavigationObservable(
    private val toolbar: Toolbar
) : k_2<Unit>() {

    override fun F0(observer: p_2<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = NavigationClickListener(toolbar, observer)
        observer.b(listener)
        toolbar.setNavigationOnClickListener(listener)
    }

    private class NavigationClickListener(
        private val toolbar: Toolbar,
        private val observer: p_2<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onClick(view: View) {
            // Clicks that arrive once isDisposed is true are dropped silently.
            if (!isDisposed) {
                observer.c(Unit)
            }
        }

        /**
         * Clearing with null also removes a listener that a later subscription installed on this
         * toolbar.
         */
        override fun onDispose() = toolbar.setNavigationOnClickListener(null)
    }
}
