package app.nornevex

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class CouponsFragment: BottomBarFragment() {

    companion object

    override fun getCurrentFragment(): Fragment {
        // This fragment's arguments are passed on unchanged to PurchaseFragment.
        return PurchaseFragment.create(arguments)
    }

    override val tab: MainTab
        get() = MainTab.COUPONS
}
