package ru.cynetro.syrovel.presentation

import app.onboarding2.OnboardingFragment
import kq.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program starts from the launcher activity. */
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
}
