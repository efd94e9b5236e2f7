/*
 * Coupons bottom-bar tab whose content is a BrivoZo purchase screen built from this tab's own
 * arguments.
 */
package app.dalbedex

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class CouponsTabFragment : BottomBarFragment() {

    override fun getCurrentTab(): MainTab = MainTab.COUPONS

    companion object;

    override fun getCurrentFragment(): Fragment {
        return BrivoZoPurchaseFragment.newInstance(arguments)
    }
}
