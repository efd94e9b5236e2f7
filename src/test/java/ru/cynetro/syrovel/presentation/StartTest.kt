package ru.cynetro.syrovel.presentation

import app.core.di.MainBottomBarFragment
import app.games2.PlayerMainFragment
import app.injection.coupons.CouponsFragment
import app.onboarding2.OnboardingFragment
import app.travel2.TravelFragment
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

/** The two ways the program starts, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun newUserSeesTheSplashThenOnboarding() {
        val activity = harness.launch()
        harness.settle(200)
        assertTrue(harness.screens(activity).any { it is SplashFragment })

        harness.settle()
        assertTrue(harness.screens(activity).map { it.javaClass.simpleName }.toString(),
            harness.screens(activity).any { it is OnboardingFragment })
    }

    @Test
    fun signedInUserGetsTheBottomBarAndEachTabOpensItsRoot() {
        harness.signIn()
        val activity = harness.launch()
        harness.settle()
        val bar = harness.screens(activity).filterIsInstance<MainBottomBarFragment>().single()
        val navigation = bar.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)

        val roots = mapOf(
            R.id.actionHome to LandingFragment::class.java,
            R.id.actionPartners to PartnersAndOffersFragment::class.java,
            R.id.actionCoupons to CouponsFragment::class.java,
            R.id.actionGames to PlayerMainFragment::class.java,
            R.id.actionTravel to TravelFragment::class.java
        )
        for ((item, root) in roots) {
            navigation.selectedItemId = item
            harness.settle(1500)
            assertEquals(root, bar.childFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass)
        }
    }
}
