package app.nornevex

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class CouponsFragment: BottomBarFragment() {

    companion object;

    override fun getCurrentFragment(): Fragment {
        // This fragment's arguments are passed on to BrivoZoPurchaseFragment; without any it gets an
        // empty bundle.
        return BrivoZoPurchaseFragment.newInstance(arguments ?: Bundle())
    }

    override fun getCurrentTab(): MainTab = MainTab.COUPONS
}
