/*
 * Checks the all-services sheet opened from the home screen. It opens on the spend tab, switching
 * to the accumulate tab replaces the list, and the partners item opens the partners screen. Texts
 * are compared with the app's own string resources, so the checks follow whatever those resources
 * hold.
 */
package ru.cynetro.syrovel.presentation.home

import android.widget.RadioButton
import allservices.AllServicesDialogFragment
import home.LandingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import partners.PartnersAndOffersFragment
import ru.cynetro.syrovel.presentation.StartHarness
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Job 3: all services from the home: the spend tab (the balance is over 300), the accumulate tab, an item opens its service. */
@RunWith(RobolectricTestRunner::class)
class AllServicesTest {

    /**
     * JUnit builds a new instance for each test, so the harness is not shared between tests.
     */
    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun tabsSwitchTheListsAndAnItemOpensItsService() {
        val activity = harness.startSignedIn()
        harness.tap(harness.screen<LandingFragment>(activity), R.id.buttonToServices)
        val sheet = harness.screen<AllServicesDialogFragment>(activity)
        val root = sheet.requireView()
        // The spend tab must already be checked when the sheet opens, before any tap.
        assertTrue(root.findViewById<RadioButton>(R.id.spendRadioButton).isChecked)
        val spend = harness.texts(root)
        assertTrue(spend.toString(), activity.getString(R.string.all_services_coupons_spend) in spend)

        // Taps the accumulate tab and then settles, so the list can change before it is read.
        root.findViewById<RadioButton>(R.id.accumulateRadioButton).tapAsUser()
        harness.settle()
        val accumulate = harness.texts(root)
        // Both conditions must hold: the collect entry appears and the spend entry is gone, so the
        // list was replaced rather than added to.
        assertTrue(accumulate.toString(), activity.getString(R.string.all_services_categories_collect) in accumulate &&
            activity.getString(R.string.all_services_coupons_spend) !in accumulate)

        harness.tapText(root, activity.getString(R.string.all_services_partners_title))
        // On failure the message lists the class names of the screens currently open.
        assertTrue(harness.screens(activity).map { it.javaClass.simpleName }.toString(), harness.screens(activity).any { it is PartnersAndOffersFragment })
    }
}
