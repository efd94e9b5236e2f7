/*
 * Checks screens that come up around home after sign-in: an update prompt, the "what's new" sheet
 * and its details, a feature switched off, and a section's first-open onboarding with its video.
 * Each test first edits the harness server's catalog or a user's profile so the app takes the path
 * under test, then signs in and inspects the screen the harness finds by type. Taps go through
 * tapAsUser and are followed by harness.settle, so the next screen has appeared before it is
 * looked up.
 */
package ru.cynetro.syrovel.presentation.signin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.featuredisabled.FeatureDisabledFragment
import app.home2.GiftCertificatesFragment
import app.onboarding.OnboardingSectionFragment
import app.update.UpdateFragment
import app.updateinfo.UpdateInfoDetailFragment
import home.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.onboarding.onboardingSection.OnboardingSectionVideoActivity
import updateinfo.UpdateInfoDialog
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Update check, "what's new", a disabled feature and a section's first-open onboarding, from home. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    /**
     * JUnit creates a new instance for each test, so each test starts its own harness server
     * state.
     */
    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * A getter, so each use reads the server's current catalog rather than a copy taken at
     * construction.
     */
    private val catalog get() = harness.server.state.catalog

    @Test
    fun softUpdateCanBeSkippedHardUpdateCannot() {
        // With only latestVersion set, the update screen shows its skip link.
        catalog.getAsJsonObject("appUpdate").addProperty("latestVersion", "6.0.0")
        var activity = harness.startSignedIn()
        var update = harness.screen<UpdateFragment>(activity).requireView()
        assertEquals(View.VISIBLE, update.findViewById<View>(R.id.textViewSkip).visibility)
        update.findViewById<View>(R.id.textViewSkip).tapAsUser()
        harness.settle()
        harness.screen<LandingFragment>(activity)

        // minimumVersion is added on the same catalog, and the second sign-in with another account
        // gets the update screen without a skip.
        catalog.getAsJsonObject("appUpdate").addProperty("minimumVersion", "6.0.0")
        activity = harness.startSignedIn("79037654321", "secret99")
        update = harness.screen<UpdateFragment>(activity).requireView()
        assertEquals(View.GONE, update.findViewById<View>(R.id.textViewSkip).visibility)
    }

    @Test
    fun syrovel30ProfileGetsWhatsNewAndItsDetails() {
        // Set before sign-in, so the profile the app loads already carries the flag; !! fails the
        // test if no such user exists.
        harness.server.state.userByPhone("79161234567")!!.profile.addProperty("isSyrovel30", true)
        val activity = harness.startSignedIn()
        val sheet = harness.screen<UpdateInfoDialog>(activity)
        assertTrue(harness.texts(sheet.requireView()).contains("Новая программа привилегий"))
        sheet.binding.doneButton.tapAsUser()
        harness.settle()
        val detail = harness.texts(harness.screen<UpdateInfoDetailFragment>(activity).requireView())
        assertTrue(detail.toString(), detail.containsAll(listOf("Что нового", "Выберите до трёх категорий")))
    }

    @Test
    fun categoriesSwitchedOffOpenTheFeatureDisabledScreen() {
        // first throws if no toggle has this code, so a missing toggle fails the test here.
        catalog.getAsJsonObject("toggles").getAsJsonArray("list").map { it.asJsonObject }
            .first { it.get("code").asString == "omni.privileges.category" }.addProperty("enabled", false)
        val activity = harness.startSignedIn()
        harness.screen<LandingFragment>(activity).requireView().findViewById<View>(R.id.levelCatsClicks).tapAsUser()
        harness.settle()
        val texts = harness.texts(harness.screen<FeatureDisabledFragment>(activity).requireView())
        assertTrue(texts.toString(), texts.contains("Категории временно недоступны"))
    }

    @Test
    fun giftCertificatesFirstOpenShowsTheSectionOnboardingAndItsVideo() {
        val activity = harness.startSignedIn()
        val services = harness.screen<LandingFragment>(activity).requireView().findViewById<RecyclerView>(R.id.accumulateSpendRecyclerView)
        // The last adapter position: with 5 items this is 4; an empty adapter makes last throw.
        val certificates = (0 until services.adapter!!.itemCount).last()
        // Scrolled into view first, since findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        services.scrollToPosition(certificates)
        harness.settle(300)
        services.findViewHolderForAdapterPosition(certificates)!!.itemView.tapAsUser()
        harness.settle()

        val onboarding = harness.screen<OnboardingSectionFragment>(activity).requireView()
        assertTrue(harness.texts(onboarding).contains("Подарочные сертификаты"))
        // The first next moves to the page whose image carries the play button.
        onboarding.findViewById<View>(R.id.buttonNext).tapAsUser()
        harness.settle(500)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, which is cast so a
        // page's view holder can be reached.
        val pages = onboarding.findViewById<ViewPager2>(R.id.viewPagerImages).getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.playButton).tapAsUser()
        harness.settle(500)
        // nextStartedActivity takes the intent started by the play button, checked for its class
        // and its VIDEO_URL extra.
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingSectionVideoActivity::class.java.name, video.component!!.className)
        assertEquals("https://example.com/certificates.mp4", video.getStringExtra("VIDEO_URL"))

        // A second next leaves the onboarding and opens the certificates screen itself.
        onboarding.findViewById<View>(R.id.buttonNext).tapAsUser()
        harness.settle()
        harness.screen<GiftCertificatesFragment>(activity)
    }
}
