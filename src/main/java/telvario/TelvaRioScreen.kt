/*
 * Shows the bonus statistics fragment as a bottom-bar screen on the HOME tab, with a view lookup
 * cache that onDestroyView empties.
 */
package telvario

import android.view.View

import androidx.fragment.app.Fragment

import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class TelvaRioScreen : BottomBarFragment() {

    private val views: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        fun create(): NavigationScreen {
            return TelvaRioScreen().toFeatureScreen()
        }
    }

    /**
     * A new fragment instance is built on every call.
     */
    override fun getCurrentFragment(): Fragment = TelvaRioStatsFragment()
    /**
     * A miss falls back to findViewById; only non-null hits are cached, so a missing view is
     * searched again next time.
     */
    fun getViewById(viewId: Int): View? = views[viewId] ?: view?.findViewById<View?>(viewId)
        ?.also { views[viewId] = it }

    override fun getCurrentTab(): MainTab = MainTab.HOME

}
