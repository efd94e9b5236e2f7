/*
 * Bottom-bar screen for the home tab that returns a new EditProfileFragment instance on every call
 * to getCurrentFragment.
 */
package app.profile.di

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class HomeFragment : BottomBarFragment() {

    override fun getCurrentFragment(): Fragment {
        return EditProfileFragment()
    }

    override fun getCurrentTab(): MainTab {
        return MainTab.HOME
    }

    companion object
}
