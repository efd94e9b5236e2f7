package app.dalbedex

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class CouponsTabFragment : BottomBarFragment() {

    override val currentTab: MainTab
        get() = MainTab.COUPONS

    companion object

    /**
     * Hands this tab's arguments on to the purchase screen unchanged.
     */
    override fun createFragment(): Fragment {
        return BrivoZoPurchaseFragment.newInstance(arguments)
    }
}
