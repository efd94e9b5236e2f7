/*
 * Bottom sheet for a transfer of a given converter type. createScreen stores the type in the
 * arguments and wraps the sheet as a feature screen, and getCurrentFragment passes those same
 * arguments to SyrovelTransferFragment.
 */
package app.sheets

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.ui.helpers.RtlAware
import ru.cynetro.syrovel.domain.entities.SyrovelConverter

class SyrovelTransferBottomSheet : BottomBarFragment(), RtlAware {

    companion object {
        private fun newInstance(type: SyrovelConverter.Type): SyrovelTransferBottomSheet =
            SyrovelTransferBottomSheet().apply {
                arguments = bundleOf("type" to type)
            }

        fun createScreen(initialType: SyrovelConverter.Type): NavigationScreen =
            newInstance(initialType).toFeatureScreen()
    }

    override fun getCurrentFragment(): Fragment {
        return SyrovelTransferFragment.newInstance(arguments)
    }

    override fun getCurrentTab() = MainTab.HOME

    /**
     * Reads isLayoutRtl from a new SyrovelTransferFragment made by getCurrentFragment, not from a
     * fragment already shown.
     */
    override val isLayoutRtl: Boolean get() = (getCurrentFragment() as SyrovelTransferFragment).isLayoutRtl
}
