/*
 * Hosts an offer screen inside a bottom-bar container: newInstance puts the offer id in the
 * arguments under "offer_id", and getCurrentFragment hands those same arguments to
 * OfferEsFragment, shown on the home tab.
 */
package app.di.offers

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen

class OfferFragment : BottomBarFragment() {

    companion object {
        fun newInstance(offerId: Long): NavigationScreen = OfferFragment()
            .apply {
                arguments = bundleOf(
                    "offer_id" to offerId
                )
            }.toFeatureScreen()
    }

    override fun getCurrentFragment(): Fragment =
        OfferEsFragment.newInstance(arguments)

    override fun getCurrentTab(): MainTab =
        MainTab.HOME
}
