/*
 * Implements Cicerone's Navigator for a tabbed container: each tab is a fragment added once, kept
 * in the FragmentManager and shown or hidden rather than replaced. Commands pass from
 * applyCommands to dispatchCommand; Forward and ForwardWithCallback reach navigateToTab, which
 * finds or creates the tab fragment through initContainer and caches it in a field, then showTab
 * hides every other cached tab and shows the chosen one. Back finishes the whole activity. An
 * optional ScreenListener is told about ForwardWithCallback screens before the switch.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.payment2.MainTabsFragment
import app.payment2.UrlTabsFragment
import ru.terrakok.cicerone.commands.Forward
import commands.ForwardWithCallback
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command

class TabsNavigator(
        private val activity: FragmentActivity,
        private val fragmentManager: FragmentManager,
        private val containerId: Int
): Navigator {

    interface ScreenListener {
        fun onScreenForwarded(screen: Screen)
    }

    /**
     * Set through setCallback; while null, forwards with a callback switch tabs without notifying
     * anyone.
     */
    private var callback: ScreenListener? = null

    /**
     * Cached tab fragments, filled the first time each tab is opened and null until then; showTab
     * leaves the nulls out.
     */
    private var homeFragment: Fragment? = null
    private var bookingFragment: Fragment? = null
    private var ticketsFragment: Fragment? = null
    private var railwaysFragment: Fragment? = null
    private var carsFragment: Fragment ? = null


    /**
     * Only ForwardWithCallback, Forward and Back are accepted; any other command
     * throws IllegalArgumentException.
     */
    private fun dispatchCommand(command: Command) {
        when (command) {
            is ForwardWithCallback -> forwardToCallback(command)
            is Forward -> navigateToTab(command)
            is Back -> activity.finish()
            else -> throw IllegalArgumentException("Unsupported command $command")
        }
    }

    private fun showTab(command: Forward, fragment: Fragment) {
        // Example: with home and hotels cached and hotels chosen, home is hidden and hotels shown,
        // while tabs never opened are left out.
        val fragments = listOfNotNull(homeFragment, bookingFragment, ticketsFragment, railwaysFragment, carsFragment)
        commitTabSwitch(fragments.minus(fragment), fragment)
    }

    private fun forwardToCallback(command: ForwardWithCallback) {
            val screen = command.screen
            val forward = Forward(screen)
            callback?.onScreenForwarded(screen)
            navigateToTab(forward)
    }

    private fun <T: Fragment> initContainer(screen: SupportAppScreen): T {
        // The screen key doubles as the fragment tag, so a tab fragment already held by the
        // manager is reused instead of being added twice.
        var fragment = fragmentManager.findFragmentByTag(screen.screenKey)
        if (fragment == null) {
            fragment = screen.fragment as T

            // the tab fragment is added hidden; it is shown on tab switch
            fragmentManager.beginTransaction().run {
                add(containerId, fragment, screen.screenKey)
                hide(fragment)
            }.commit()
        }

        // The add is committed asynchronously; the commit in commitTabSwitch is queued behind it,
        // so the fragment exists before it is shown.
        return fragment as T
    }

    private fun commitTabSwitch(fragments: List<Fragment>, fragment: Fragment) {
        fragmentManager.beginTransaction().run {
            // All hides and the show go into one transaction with the standard open transition, so
            // the tab switch is applied as one step.
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragments.forEach {
                hide(it)
            }
            show(fragment)
        }.commit()
    }

    private fun navigateToTab(command: Forward) {
        val screen = command.screen
        // Unknown screen types give null and nothing changes. ExcursionsScreen is cached in
        // railwaysFragment and RailwaysTicketsScreen in ticketsFragment.
        val fragment =  when(screen) {
            is AirTicketsScreen -> {
                // When the key is in the back stack the cached field is reused; if that field is
                // still null, the let below skips the switch.
                if (hasScreen(screen.screenKey)) homeFragment
                else  initContainer<MainTabsFragment>(screen).apply { homeFragment = this }
            }
            is HotelsScreen -> {
                if (hasScreen(screen.screenKey)) bookingFragment
                else initContainer<UrlTabsFragment>(screen).apply { bookingFragment = this }
            }
            is RailwaysTicketsScreen -> {
                if (hasScreen(screen.screenKey)) ticketsFragment
                else initContainer<UrlTabsFragment>(screen).apply { ticketsFragment = this }
            }
            is ExcursionsScreen -> {
                if (hasScreen(screen.screenKey)) railwaysFragment
                else initContainer<UrlTabsFragment>(screen).apply { railwaysFragment = this }
            }
            is CarsScreen -> {
                if (hasScreen(screen.screenKey)) carsFragment
                else initContainer<UrlTabsFragment>(screen).apply { carsFragment = this }
            }
            else -> null
        }

        fragment?.let {
            showTab(command, it)
        }
    }

    private fun hasScreen(screenKey: String): Boolean {
        var commandExecuted = false
        // Returns true only when some back stack entry's name equals the key; initContainer does
        // not put tab fragments on the back stack.
        val backStackEntryCount: Int = fragmentManager.getBackStackEntryCount()
        for (i in 0 until backStackEntryCount) {
            if (screenKey == fragmentManager.getBackStackEntryAt(i).getName()) {
                commandExecuted = true
                break
            }
        }
        return commandExecuted
    }

    override fun applyCommands(commands: Array<out Command>?) {
        // A null array is ignored; commands run in order, and an unsupported one throws and stops
        // the rest.
        commands?.forEach { dispatchCommand(it) }
    }

    fun setCallback(callback: ScreenListener?) {
        this.callback = callback
    }

    companion object
}
