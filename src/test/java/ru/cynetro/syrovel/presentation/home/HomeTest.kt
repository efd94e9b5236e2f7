/*
 * Drives the bank and ecosystem home screens under Robolectric through one StartHarness per test.
 * Each test signs in, reads the texts a home shows, changes the fake server's state and pulls to
 * reload, then checks the new values. The private opens helper taps a home control, checks that a
 * fragment of the wanted class is among the activity's screens, lets the caller inspect it, and
 * goes back so the next call starts from the home again. Pulls use touch from HomeSteps, moving a
 * finger 290 pixels down inside the refresher view.
 */
package ru.cynetro.syrovel.presentation.home

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.cache.rules.ChatEsFragment
import app.bonus.di.BonusesFragment
import app.editprofile.EditProfileEsFragment
import app.ui.dialog.LandingESFragment
import app.ui.operations.OperationsESFragment
import home.LandingFragment
import notifications.NotificationsESFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.melrano.syrovel.R

/** Job 1: the bank and ecosystem homes show what the backend holds, load again on a pull, and open each block's screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * JUnit builds a new HomeTest for each test method, so each test gets its own harness and
     * server state.
     */
    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * Declared on the activity so onBackPressed can be called directly. shows defaults to doing
     * nothing, so most calls only check that the screen opened.
     */
    private fun SyrovelActivity.opens(home: Fragment, id: Int, screen: Class<out Fragment>, shows: (Fragment) -> Unit = {}) {
        harness.tap(home, id)
        // The failure message lists the simple class names of all open screens, so a wrong
        // destination shows in the report. isInstance also accepts subclasses of screen.
        assertTrue(harness.screens(this).map { it.javaClass.simpleName }.toString(), harness.screens(this).any { screen.isInstance(it) })
        // first cannot throw here because the line above already asserted that a screen matches.
        // When several match, the earliest in screens order is handed to shows.
        shows(harness.screens(this).first { screen.isInstance(it) })
        // Going back and letting the program run for 1000 ms is what lets the following opens call
        // tap a view of the same home fragment.
        onBackPressed()
        harness.settle(1000)
    }

    @Test
    fun bankHomeShowsItsBlocksLoadsThemAgainOnPullAndOpensThem() {
        // Signs in with the harness's default user, whom the later balance change addresses as
        // users[0].
        val activity = harness.startSignedIn()
        val home = harness.screen<LandingFragment>(activity)
        val shown = harness.textsOf(home)
        // Texts are matched exactly, including the balance formatted with a space separator ("1
        // 520"). Labels are read from the activity's string resources, so the check follows the
        // app's own wording.
        assertTrue(shown.toString(), shown.containsAll(listOf("1 520", "Второй уровень", "Кешбэк в кафе", "Кино за бонусы",
            activity.getString(R.string.main_slider_item_title_partners), activity.getString(R.string.main_slider_item_title_to_another_participant))))
        // The ecosystem-only offer must not appear on the bank home; the ecosystem test requires
        // the same text on its home.
        assertTrue("an ecosystem offer", "Аптеки рядом" !in shown)
        // childCount counts the rows laid out, so this checks that two story previews are actually
        // on screen.
        assertEquals(2, home.requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).childCount)
        val counter = home.requireView().findViewById<TextView>(R.id.lanbezaCounterText)
        assertEquals("2", counter.text.toString())

        // Server state is changed after the first load, so only a real reload can show the new
        // values.
        harness.server.state.users[0].balance = 2000.0
        // Marks the first notification under key "100001" as read. Together with the balance, this
        // shows the pull reloads both the balance and the counter.
        harness.server.state.catalog.getAsJsonObject("notifications").getAsJsonArray("100001")[0].asJsonObject.addProperty("read", true)
        // Finger down at y=10 and dragged to y=300 on the refresher: a 290-pixel pull.
        touch(home.requireView().findViewById(R.id.mainRefresher), 100f, 10f, 300f)
        harness.settle()
        // 2000.0 must appear as "2 000", the same grouping as "1 520" above.
        assertTrue(harness.textsOf(home).toString(), "2 000" in harness.textsOf(home))
        assertEquals("1", counter.text.toString())

        // Each opens call ends with a back press, which is why the four taps can run in a row on
        // the same home fragment.
        activity.opens(home, R.id.avaImage, EditProfileEsFragment::class.java)
        activity.opens(home, R.id.notifications, NotificationsESFragment::class.java)
        activity.opens(home, R.id.levelCatsClicks, BonusesFragment::class.java)
        activity.opens(home, R.id.chatBtn, ChatFragment::class.java)
    }

    @Test
    fun ecosystemHomeShowsItsBlocksLoadsThemAgainOnPullAndOpensThem() {
        // Signs in as the ecosystem user, whose server record is users[1] (edited below).
        val activity = harness.startSignedIn("79037654321", "secret99")
        val home = harness.screen<LandingESFragment>(activity)
        val shown = harness.textsOf(home)
        // The ecosystem balance "80" has no grouping space because it is below a thousand.
        assertTrue(shown.toString(), shown.containsAll(listOf("80", "Бонусы за покупки", "Кешбэк в кафе", "Аптеки рядом",
            activity.getString(R.string.es_main_slider_item_title_partners))))
        // The mirror of the bank test: a bank-only offer must not appear here.
        assertTrue("a bank offer", "Кино за бонусы" !in shown)

        // 95.0 is shown as "95", so the check below looks for that exact text.
        harness.server.state.users[1].balance = 95.0
        // The ecosystem home's refresher has its own id, swipeToRefresh, but gets the same
        // 290-pixel pull.
        touch(home.requireView().findViewById(R.id.swipeToRefresh), 100f, 10f, 300f)
        harness.settle()
        assertTrue(harness.textsOf(home).toString(), "95" in harness.textsOf(home))

        // The ecosystem avatar opens the same EditProfileEsFragment as the bank avatar. The
        // trailing lambda reads its burning-bonus widget before the back press.
        activity.opens(home, R.id.avaImage, EditProfileEsFragment::class.java) {
            val burning = it.requireView().findViewById<TextView>(R.id.bonusDeleteInfoWidget).text.toString()
            // Only the suffix is fixed, so the label text before the colon can change without
            // failing the test.
            assertTrue(burning, burning.endsWith(": 30"))
        }
        activity.opens(home, R.id.balanceBonus, OperationsESFragment::class.java)
        activity.opens(home, R.id.chatBtn, ChatEsFragment::class.java)
    }

    /** The screen turns: the recreated bank home keeps the session and still loads on a pull. */
    @Test
    fun aTurnedScreenKeepsTheSession() {
        // recreate replaces the activity with a new instance, as a rotation does. The reference
        // returned by startSignedIn is not used afterwards.
        harness.startSignedIn().recreate()
        harness.settle()
        // The new instance is taken from the lifecycle monitor. single fails if no activity, or
        // more than one, is resumed.
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as SyrovelActivity
        val home = harness.screen<LandingFragment>(turned)
        // The same server edit and pull as the first test, now run against the recreated instance.
        harness.server.state.users[0].balance = 2000.0
        touch(home.requireView().findViewById(R.id.mainRefresher), 100f, 10f, 300f)
        harness.settle()
        assertTrue(harness.textsOf(home).toString(), "2 000" in harness.textsOf(home))
    }

    /** A pull taken back just above where the finger came down: the loader stays closed, not stretched over the home. */
    @Test
    fun aPullTakenBackAboveItsStartLeavesTheLoaderClosed() {
        val refresher = harness.screen<LandingFragment>(harness.startSignedIn()).requireView().findViewById<View>(R.id.mainRefresher)
        val loader = refresher.findViewById<View>(R.id.dummmyLoader)
        // The events are built by hand rather than with touch, because the finger must first go
        // down to 110 and then come back above its start.
        fun send(action: Int, y: Float) = refresher.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        // Down at 100, 10 pixels down, then back to 99: one pixel above the start, so the net pull
        // is negative.
        send(MotionEvent.ACTION_DOWN, 100f); send(MotionEvent.ACTION_MOVE, 110f); send(MotionEvent.ACTION_MOVE, 99f)
        // Height 0 is checked once mid-gesture and again after ACTION_UP, so both the drag and the
        // release must leave the loader closed.
        assertEquals("while the finger is down", 0, loader.layoutParams.height)
        send(MotionEvent.ACTION_UP, 99f)
        assertEquals("once it is lifted", 0, loader.layoutParams.height)
    }

    /** The ecosystem banner's colour comes without its '#': the home still shows the banner and its blocks. */
    @Test
    fun aBannerColourTheAppCannotReadLeavesTheEcosystemHomeShown() {
        // Changed before startSignedIn, so the very first load of the home already meets the bad
        // value.
        harness.server.state.catalog.getAsJsonObject("esBanner").addProperty("color", "21A038")
        val activity = harness.startSignedIn("79037654321", "secret99")
        val shown = harness.textsOf(harness.screen<LandingESFragment>(activity))
        // Only the presence of the blocks is checked. The test passes as long as the unreadable
        // colour does not take the home down.
        assertTrue(shown.toString(), shown.containsAll(listOf("80", "Бонусы за покупки", "Кешбэк в кафе")))
    }

    /** The offers call fails on the server: the home hides the "for you" block and shows the rest. */
    @Test
    fun offersTheServerCannotGiveLeaveTheirBlockOut() {
        // Removed before sign-in, so the home's first load already meets the failure.
        harness.server.state.catalog.remove("recommendations")
        val activity = harness.startSignedIn()
        val home = harness.screen<LandingFragment>(activity)
        // GONE rather than INVISIBLE, so the hidden block takes no space.
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.forYouTitle).visibility)
        // The balance still shows, so one failing block does not stop the others from loading.
        assertTrue(harness.textsOf(home).toString(), "1 520" in harness.textsOf(home))
    }
}
