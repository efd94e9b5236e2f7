/*
 * Bottom-bar screen for the HOME tab: its content is a new GiftCertificatesFragment on every call,
 * the companion wraps a new instance as a navigation screen, and getViewById returns null while no
 * view exists.
 */
package app.home2

import android.view.View
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

open class HomeFragment : BottomBarFragment() {

    companion object {
        fun create(): NavigationScreen =
            HomeFragment().toFeatureScreen()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun getCurrentFragment(): Fragment = GiftCertificatesFragment()

    fun getViewById(id: Int): View? = view?.findViewById(id)

    override fun getCurrentTab(): MainTab = MainTab.HOME
}
