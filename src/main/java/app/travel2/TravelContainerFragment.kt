/*
 * Bottom-bar container for the travel tab. Its factory stores the page type under the TYPE key
 * plus a root flag and wraps the fragment as a feature screen. The hosted TravelFragment is given
 * this container's own arguments bundle, so it opens on that page.
 */
package app.travel2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.core.di.markAsRoot
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import app.deeplink.toFeatureScreen

class TravelContainerFragment : BottomBarFragment() {

    companion object {

        private fun newInstance(type: TravelPageType, isRoot: Boolean): TravelContainerFragment =
            TravelContainerFragment().apply {
                arguments = bundleOf("TYPE" to type)
                markAsRoot(isRoot)
            }

        fun createScreen(type: TravelPageType, isRoot: Boolean) = newInstance(type, isRoot).toFeatureScreen()
    }

    override fun getCurrentFragment(): Fragment = TravelFragment().apply {
        arguments = this@TravelContainerFragment.arguments
    }

    override fun getCurrentTab(): MainTab = MainTab.TRAVEL
}
