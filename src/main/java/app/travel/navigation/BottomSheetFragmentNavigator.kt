/*
 * FragmentNavigator variant that keeps all command handling of its parent but leaves the
 * per-transaction setup hook empty.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.commands.Command

class BottomSheetFragmentNavigator(
        fragmentActivity: FragmentActivity,
        fragmentManager: FragmentManager,
        containerId: Int
): FragmentNavigator(fragmentActivity, fragmentManager, containerId) {

    /**
     * Adds nothing, so transactions are committed exactly as the parent builds them.
     */
    override fun setupFragmentTransaction(command: Command?, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction?) { }
}
