/*
 * Acts as the bottom-bar tab host for partners. The factory stores an optional section id, offer
 * id, bonus pack id and bonus offer id, plus a root flag, in the fragment's arguments. It then
 * wraps the fragment as a feature screen when it is the root and as a fragment screen otherwise.
 * The visible content is a PartnersAndOffersEsFragment that is given this fragment's arguments.
 */
package app.partners2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.deeplink.toFragmentScreen
import app.navigation.NavigationScreen

class PartnersFragment : BottomBarFragment() {

    companion object {
        private fun buildFragment(
                sectionId: String?,
                offerId: Long?,
                bonusPackId: Long?,
                bonusOfferId: Long?,
                isRoot: Boolean
        ): PartnersFragment = PartnersFragment().apply {
            // Long ids are stored as strings, so offerId 42 becomes "42", and a null id stays null
            // under its key.
            arguments = bundleOf(
                    PARTNERS_SECTION_ID to sectionId,
                    PARTNERS_OFFER_ID to offerId?.toString(),
                    PARTNERS_BONUS_PACK_ID to bonusPackId?.toString(),
                    PARTNERS_BONUS_OFFER_ID to bonusOfferId?.toString(),
                    "ARGUMENT_IS_ROOT" to isRoot
            )
        }

        fun newInstance(
                sectionId: String? = null,
                offerId: Long? = null,
                bonusPackId: Long? = null,
                bonusOfferId: Long? = null,
                isRoot: Boolean = true
        ): NavigationScreen {
            val fragment = buildFragment(sectionId, offerId, bonusPackId, bonusOfferId, isRoot)
            // With the default isRoot = true, the result is a feature screen.
            return if (isRoot) fragment.toFeatureScreen() else fragment.toFragmentScreen()
        }

        const val PARTNERS_SECTION_ID = "partners_section_id"
        const val PARTNERS_OFFER_ID = "partners_offer_id"
        const val PARTNERS_BONUS_PACK_ID = "partners_bonus_pack_id"
        const val PARTNERS_BONUS_OFFER_ID = "partners_bonus_offer_id"
    }

    override fun getCurrentFragment(): Fragment {
        // Hands this fragment's arguments to the content fragment, so the ids stored by
        // buildFragment reach it unchanged.
        return PartnersAndOffersEsFragment().apply { arguments = this@PartnersFragment.arguments }
    }

    override fun getCurrentTab() = MainTab.PARTNERS
}
