/*
 * Builds the bottom-bar host for the partners tab and stores an optional section, offer, bonus
 * pack and bonus offer id in its arguments. The same bundle is handed unchanged to
 * PartnersAndOffersFragment as the shown content. The factory wraps the instance as a fragment
 * screen for a root entry and as a feature screen otherwise.
 */
package partners

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.deeplink.toFragmentScreen
import app.navigation.NavigationScreen

class PartnersFragment : BottomBarFragment() {

    companion object Factory {

        private fun newInstance(
            partnersSectionId: String?,
            partnersOfferId: Long?,
            partnersBonusPackId: Long?,
            partnersBonusOfferId: Long?,
            isRoot: Boolean
        ) = PartnersFragment().apply {
            // Numeric ids are stored as strings, so 42L becomes "42" and a null id stays null; the
            // section id goes in as given.
            arguments = bundleOf(
                    "partners_section_id" to partnersSectionId,
                    "partners_offer_id" to partnersOfferId?.toString(),
                    "partners_bonus_pack_id" to partnersBonusPackId?.toString(),
                    "partners_bonus_offer_id" to partnersBonusOfferId?.toString(),
                    "ARGUMENT_IS_ROOT" to isRoot
            )
        }

        fun toScreen(
            partnersSectionId: String? = null,
            partnersOfferId: Long? = null,
            partnersBonusPackId: Long? = null,
            partnersBonusOfferId: Long? = null,
            isRoot: Boolean = true
        ): NavigationScreen = with(PartnersFragment.newInstance(partnersSectionId, partnersOfferId, partnersBonusPackId, partnersBonusOfferId, isRoot)) {
            if (isRoot) toFragmentScreen() else toFeatureScreen()

        }

    }

    /**
     * The child gets the whole bundle, ARGUMENT_IS_ROOT included, not just the ids.
     */
    override fun getCurrentFragment(): Fragment = PartnersAndOffersFragment.newInstance(arguments)
    override fun getCurrentTab() = MainTab.PARTNERS
}
