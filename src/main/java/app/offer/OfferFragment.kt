/*
 * Hosts the offer screen inside a bottom-bar container on the home tab. newInstance stores the
 * offer id and bank-product flag in the arguments, and getCurrentFragment passes those same
 * arguments on to OfferFragment2.
 */
package app.offer

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.navigation.NavigationScreen
import app.deeplink.toFeatureScreen

class OfferFragment : BottomBarFragment() {

    companion object {
        fun newInstance(offerId: Long, bankProduct: Boolean): NavigationScreen =
            OfferFragment()
                .apply {
                    arguments = bundleOf("offer_id" to offerId, "bank_product" to bankProduct)
                }
                .toFeatureScreen()
    }

    override fun getCurrentTab() = MainTab.HOME

    override fun getCurrentFragment(): Fragment = OfferFragment2.newInstance(requireArguments())
}
