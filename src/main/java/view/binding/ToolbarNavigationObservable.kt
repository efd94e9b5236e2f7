package view.binding

import android.view.View
import androidx.appcompat.widget.Toolbar
import cc.b_2
import ie.k_2
import ie.p_2
import je.a_2

internal class ToolbarNavigationObservable(
    private val toolbar: Toolbar
) : k_2<Unit>() {

    override fun F0(observer: p_2<in Unit>) {
        if (!b_2.a(observer)) {
            return
        }
        val listener = NavigationClickListener(toolbar, observer)
        observer.b(listener)
        toolbar.setNavigationOnClickListener(listener)
    }

    private class NavigationClickListener(
        private val toolbar: Toolbar,
        private val observer: p_2<in Unit>
    ) : a_2(), View.OnClickListener {

        override fun onClick(view: View) {
            // Clicks that arrive once k() is true are dropped silently.
            if (!k()) {
                observer.c(Unit)
            }
        }

        /**
         * Clearing with null also removes a listener that a later subscription installed on this
         * toolbar.
         */
        override fun l() = toolbar.setNavigationOnClickListener(null)
    }
}
