/*
 * Sits under the bottom bar as the home tab and can be wrapped as a navigation screen.
 */
package orders

import android.view.View
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class OrdersFragment : BottomBarFragment() {
    companion object {
        fun provideFragment(): NavigationScreen = OrdersFragment().toFeatureScreen()
    }

    override fun getCurrentTab() = MainTab.HOME

    /**
     * Returns null while the fragment has no view, before its view is created or after it is
     * destroyed.
     */
    fun getViewById(id: Int): View? = this.view?.findViewById(id)

    // a new content fragment on every access
    override fun getCurrentFragment(): Fragment = OrdersFragment2()
}
