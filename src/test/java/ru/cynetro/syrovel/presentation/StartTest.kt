/*
 * Drives the launcher activity end to end against the harness's loopback backend. A new user is
 * checked through splash to onboarding. Signed-in users of two kinds are checked through the
 * passcode to the bottom bar, whose menu and tab roots are compared. JUnit makes a new instance
 * for each test, so every test gets its own harness and backend, and tearDown stops both and
 * clears the Rx clock hook.
 */
package ru.cynetro.syrovel.presentation

import androidx.fragment.app.Fragment
import app.core.di.MainBottomBarFragment
import app.games2.PlayerMainFragment
import app.injection.coupons.CouponsFragment
import app.onboarding2.OnboardingFragment
import app.partners2.PartnersAndOffersEsFragment
import app.travel2.TravelFragment
import app.ui.dialog.LandingESFragment
import app.ui.operations.OperationsESFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import home.LandingFragment
import kq.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import partners.PartnersAndOffersFragment
import ru.melrano.syrovel.R

/** The ways the program starts, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun newUserSeesTheSplashThenOnboarding() {
        // No signIn before launch, so the app starts as a new user.
        val activity = harness.launch()
        assertTrue(harness.screens(activity).any { it is SplashFragment })

        // Default settle of 3000 ms, enough for the splash to hand over.
        harness.settle()
        // On failure the message lists the open screens' class names.
        assertTrue(harness.screens(activity).map { it.javaClass.simpleName }.toString(),
            harness.screens(activity).any { it is OnboardingFragment })
    }

    @Test
    fun signedInBankClientEntersThePasscodeThenEachTabOpensItsRoot() {
        // Default credentials: the seed's bank client, with five tabs.
        assertEachTabOpens(mapOf(
            R.id.actionHome to LandingFragment::class.java,
            R.id.actionPartners to PartnersAndOffersFragment::class.java,
            R.id.actionCoupons to CouponsFragment::class.java,
            R.id.actionGames to PlayerMainFragment::class.java,
            R.id.actionTravel to TravelFragment::class.java
        ))
    }

    /** The ecosystem menu has home, partners and operations. */
    @Test
    fun signedInEcosystemClientGetsItsOwnTabs() {
        // Other credentials, whose menu is expected to hold only these three items.
        assertEachTabOpens(mapOf(
            R.id.actionHome to LandingESFragment::class.java,
            R.id.actionPartners to PartnersAndOffersEsFragment::class.java,
            R.id.actionOperations to OperationsESFragment::class.java
        ), phone = "79037654321", password = "secret99")
    }

    /** Launches, enters PIN 1234 on the passcode screen, then selects each bottom-bar item in turn. */
    private fun assertEachTabOpens(roots: Map<Int, Class<out Fragment>>, menu: List<Int> = roots.keys.toList(),
                                   phone: String = "79161234567", password: String = "qwerty12") {
        val activity = harness.startSignedIn(phone, password)
        // Fails if there is no bottom bar, and also if there is more than one.
        val bar = harness.screens(activity).filterIsInstance<MainBottomBarFragment>().singleOrNull()
            ?: throw AssertionError("no bottom bar: " + harness.screens(activity).map { it.javaClass.simpleName })
        val navigation = bar.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // mapOf keeps insertion order, so by default the menu must list the items exactly in the
        // order the map gives them.
        assertEquals(menu, (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })

        for ((item, root) in roots) {
            // Setting the selected item switches tabs as a tap on it does.
            navigation.selectedItemId = item
            harness.settle(1500)
            val open = harness.screens(activity).map { it.javaClass }
            // screens lists outermost first, so the first two must be the bar and then that tab's
            // root.
            assertEquals(open.toString(), listOf(MainBottomBarFragment::class.java, root), open.take(2))
        }
    }
}
