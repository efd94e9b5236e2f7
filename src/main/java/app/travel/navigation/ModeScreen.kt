/*
 * Screen wrapper whose only work is building a new FlightMisaToBottomSheet each time getFragment
 * is called.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import misato.BenefitMode
import misato.FlightMisaToBottomSheet
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Opens FlightMisaToBottomSheet; mode and count are passed through unchanged.
 */
class ModeScreen(
        private val mode: BenefitMode,
        private val count: Int
): SupportAppScreen() {

    override fun getFragment(): Fragment {
        return FlightMisaToBottomSheet.newInstance(mode, count)
    }
}
