/*
 * Holds view helpers that both test classes in this package use, plus the games-tab tests
 * themselves. views flattens a view tree parent-first and depth-first; find, row and the tests'
 * own filters build on it. forgetEarlierTaps clears the app's process-wide tap throttle by
 * reflection, and GamesTest calls it whenever an instance is built, so a test's taps are not
 * swallowed. Each test signs in, reaches the games area through the bottom bar, a deep link or a
 * tapped card, and checks texts, the game WebView's loaded address and headers, or an error view.
 * Some tests change or stop the harness server first.
 */
package ru.cynetro.syrovel.presentation.games

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.core.di.MainBottomBarFragment
import app.di.viewmodels.PrizeDetailSheet
import app.di.viewmodels.PrizesFragment
import app.gamedetails.GameDetailsFragment
import app.games.PlayerGamesFragment
import app.games2.PlayerMainFragment
import app.games3.MyTasksFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import game.GameFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.task.TaskDetailSheet
import prizes.MorePrizesFragment
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser
import ru.cynetro.syrovel.presentation.seedDate

/** A view and every view inside it. */
fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/**
 * Returns the first view with the id in parent-first, depth-first order, including the receiver
 * itself; if no view has the id, first throws NoSuchElementException.
 */
fun View.find(id: Int): View = views(this).first { it.id == id }

/**
 * The position counts the RecyclerView's laid-out children, not adapter positions, so it only
 * matches the list order while the list is scrolled to its top.
 */
fun View.row(list: Int, position: Int): View = (find(list) as RecyclerView).getChildAt(position)

/**
 * Each expected string must equal a whole text, not just a part of one; a failure prints all the
 * texts.
 */
fun assertShows(texts: List<String>, vararg expected: String) = assertTrue(texts.toString(), texts.containsAll(expected.toList()))

/** Whether [text] shows in the activity within a while: a snackbar shows for a short time only. */
fun StartHarness.showsSoon(activity: SyrovelActivity, text: String) = (1..100).any { settle(50); text in texts(activity.window.decorView) }

/**
 * The taps the app throttles (setThrottleClickListener) share one last-tap time for the process, on the clock that
 * Robolectric sets back for each test: a time left by an earlier test would swallow this test's taps.
 */
fun forgetEarlierTaps() = app.ui.helpers.ClickThrottle::class.java.getDeclaredField("lastClickTime").run {
    // The last-tap field is private, so it is made writable before it is set.
    isAccessible = true
    // The field is looked up on ClickThrottle and written on the object held in
    // DefaultClickThrottle's static INSTANCE, which is how a Kotlin object exposes its one
    // instance.
    setLong(Class.forName("app.ui.helpers.DefaultClickThrottle").getField("INSTANCE").get(null), 0L)
}

/** The games tab (bank client), its prizes, tasks and games, from the start. */
@RunWith(RobolectricTestRunner::class)
class GamesTest {

    /**
     * Runs when each test's instance is built, so the throttle is cleared before every test's
     * first tap.
     */
    private val harness = StartHarness().also { forgetEarlierTaps() }
    private lateinit var activity: SyrovelActivity

    @After
    fun tearDown() = harness.stop()

    /**
     * Used by the tests that start from the games tab; the other tests enter the games area by
     * deep link instead.
     */
    private fun openGamesTab(): View {
        activity = harness.startSignedIn()
        // Setting selectedItemId behaves as a tap on that bottom-bar item would, so the app
        // switches to the games tab through its own listener.
        harness.screen<MainBottomBarFragment>(activity).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.actionGames
        // Gives the games tab 1.5 s to load before its fragment is looked up.
        harness.settle(1500)
        return harness.screen<PlayerMainFragment>(activity).requireView()
    }

    private fun tap(view: View) {
        view.tapAsUser()
        harness.settle(1500)
    }

    /**
     * T is reified so it can be passed on to screen; each call reads the fragment's texts afresh.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> shown(): List<String> = harness.texts(harness.screen<T>(activity).requireView())

    /**
     * Looked up anew on every call, so after a game is closed and reopened this returns the new
     * fragment's WebView.
     */
    private fun page(): WebView = harness.screen<GameFragment>(activity).requireView().find(R.id.webViewGame) as WebView

    @Test
    fun gamesTabShowsBalanceRewardsGamesAndTasksAndOpensAllGamesAndAGame() {
        val main = openGamesTab()
        val texts = harness.texts(main)
        // Only the digits are compared, so a balance formatted as "1 520" or followed by a
        // currency sign still matches.
        assertTrue(texts.toString(), texts.any { it.filter(Char::isDigit) == "1520" })
        assertShows(texts, "Скидки", "Охота за сокровищами", "Кофе с бонусами")

        // Picks the first view with this id that is a Button, passing over any view of another
        // type that shares the id.
        tap(views(main).first { it.id == R.id.gamesButton && it is Button })
        assertShows(shown<PlayerGamesFragment>(), "Бонусная викторина", "Колесо удачи", "Охота за сокровищами")

        // Row 2 is the third laid-out game, the treasure hunt listed third above, whose details
        // are checked next.
        tap(harness.screen<PlayerGamesFragment>(activity).requireView().row(R.id.recyclerViewGames, 2))
        val details = shown<GameDetailsFragment>()
        assertShows(details, "Охота за сокровищами", "Games start day: ${seedDate("10.12.2026")} ${seedDate("31.03.2027")}", "Второй уровень на месяц")
    }

    /** A version-2 game gets its player token; closing it and playing again opens it once more, not once per tap so far. */
    @Test
    fun aGameOpensItsPageWithThePlayerTokenOncePerTap() {
        activity = harness.startSignedIn()
        harness.openDestination("/allGames")
        // Taps the first game card in the list each time it is called.
        fun play() = tap(views(harness.screen<PlayerGamesFragment>(activity).requireView()).filterIsInstance<CardView>()[0])

        play()
        assertEquals("https://games.example.com/quiz", shadowOf(page()).lastLoadedUrl)
        val first = shadowOf(page()).lastAdditionalHttpHeaders
        assertEquals("OMNI", first["Gmp-Partner"])
        // Records the back-stack depth with one game open, to compare against after the second
        // play.
        val depth = activity.supportFragmentManager.backStackEntryCount

        // Closes the game through its own close button, which returns to the games list.
        tap(harness.screen<GameFragment>(activity).requireView().find(R.id.buttonClose))
        // Looks the games list up again, so the second play starts from it.
        harness.screen<PlayerGamesFragment>(activity)
        play()
        // An equal depth shows that the closed game's entry left the back stack and only one new
        // entry was added.
        assertEquals(depth, activity.supportFragmentManager.backStackEntryCount)
        // Each open of the game sends a new player token header.
        assertNotEquals(first["Gmp-Playertoken"], shadowOf(page()).lastAdditionalHttpHeaders["Gmp-Playertoken"])
    }

    @Test
    fun aWithdrawnGameIsRefusedItsTokenAndTheMessageShows() {
        activity = harness.startSignedIn()
        harness.openDestination("/allGames")
        // The first game is removed from the server's catalog after the list is shown, so its card
        // is still there to tap.
        harness.server.state.catalog.getAsJsonArray("games").remove(0)
        // No settle follows this tap, so showsSoon can start polling at once and catch the
        // short-lived message.
        views(harness.screen<PlayerGamesFragment>(activity).requireView()).filterIsInstance<CardView>()[0].tapAsUser()
        assertTrue(harness.showsSoon(activity, "Игра не найдена"))
    }

    /** A game link carries no page: the game is continued and its link loaded; an unknown game shows the error view. */
    @Test
    fun aGameLinkContinuesTheGame() {
        activity = harness.startSignedIn()
        harness.openDestination("/game", mapOf("BUNDLE_PARAM_ID" to "903"))
        // Only the prefix is compared, because the token at the end of the address changes with
        // each open.
        assertTrue(shadowOf(page()).lastLoadedUrl.startsWith("https://games.example.com/treasure?player=100001&token="))

        // This id matches no game that the server knows of.
        harness.openDestination("/game", mapOf("BUNDLE_PARAM_ID" to "999"))
        assertEquals(View.VISIBLE, harness.screen<GameFragment>(activity).requireView().find(R.id.viewError).visibility)
    }

    @Test
    fun myTasksShowActiveAndCompletedTasksAndATaskPlaysItsGame() {
        tap(openGamesTab().find(R.id.tasksButton))
        // The tasks screen opens on the active tab, which shows this date and task.
        assertShows(shown<MyTasksFragment>(), seedDate("12.12.2026"), "Кофе с бонусами")
        // The completed task is absent until its tab is chosen.
        assertFalse(shown<MyTasksFragment>().contains("Поход в кино"))

        val tasks = harness.screen<MyTasksFragment>(activity).requireView()
        tap(tasks.find(R.id.completedRadioButton))
        assertShows(shown<MyTasksFragment>(), "Поход в кино")
        // Switches back to the active list before its second row is tapped.
        tap(tasks.find(R.id.activeRadioButton))

        tap(tasks.row(R.id.tasksList, 1))
        val sheet = harness.screen<TaskDetailSheet>(activity).requireView()
        assertShows(harness.texts(sheet), "Кофе с бонусами", "Колесо удачи", "My tasks bottom dialog date: ${seedDate("28.02.2027")}")
        // The sheet's games button opens the task's game, here the wheel page.
        tap(sheet.find(R.id.gamesButton))
        assertEquals("https://games.example.com/wheel", shadowOf(page()).lastLoadedUrl)
    }

    @Test
    fun myTasksShowTheNetworkErrorWhenTheServerIsDown() {
        // The games tab loads before the server stops, so only the tasks request made afterwards
        // fails.
        openGamesTab()
        harness.server.stop()
        harness.openDestination("/myTasks")
        assertShows(shown<MyTasksFragment>(), "My tasks network error title")
    }

    /** A task the server sends without its day is listed after the dated ones. */
    @Test
    fun myTasksListATaskWithoutItsDay() {
        val main = openGamesTab()
        // Removes the day from the third task in the server's catalog before the tasks screen
        // fetches it.
        harness.server.state.catalog.getAsJsonArray("playerTasks")[2].asJsonObject.remove("demonstrationDate")
        tap(main.find(R.id.tasksButton))
        assertShows(shown<MyTasksFragment>(), seedDate("10.12.2026"), "Покупка у партнёра")
        (harness.screen<MyTasksFragment>(activity).requireView().find(R.id.tasksList) as RecyclerView).scrollToPosition(2)
        // Lets the RecyclerView lay out the rows that the scroll brought into view.
        harness.settle(500)
        assertShows(shown<MyTasksFragment>(), "Кофе с бонусами")
    }

    @Test
    fun prizesShowWhatCanBeWonAndWhatWasWon() {
        tap(openGamesTab().find(R.id.basicInformationCard))
        val prizes = harness.screen<PrizesFragment>(activity).requireView()
        // The prizes screen first shows what can be won; the received promo code is not yet
        // listed.
        assertShows(shown<PrizesFragment>(), "Скидка 10% в кино", "Второй уровень на месяц")
        assertFalse(shown<PrizesFragment>().contains("Промокод на доставку"))

        tap(prizes.find(R.id.layoutPrize))
        assertShows(harness.texts(harness.screen<PrizeDetailSheet>(activity).requireView()), "Бонусная викторина")
        // The sheet is dismissed directly, so the next tap reaches the prizes screen beneath it.
        harness.screen<PrizeDetailSheet>(activity).dismiss()

        // The received tab lists the prizes already won, with their codes.
        tap(prizes.find(R.id.radioReceived))
        tap(prizes.find(R.id.layoutReceivedPrize))
        assertShows(harness.texts(harness.screen<PrizeDetailSheet>(activity).requireView()), "Промокод на доставку", "WHEEL-7Q2K")
    }

    @Test
    fun aRewardCardOpensAllItsPrizes() {
        // The first laid-out reward card opens every prize of its reward group.
        tap(openGamesTab().row(R.id.rewardsRecyclerView, 0))
        assertShows(shown<MorePrizesFragment>(), "Скидки", "Скидка 10% в кино", "Скидка 5% на продукты")
        // Index 1 is the second prize row, in parent-first order.
        tap(views(harness.screen<MorePrizesFragment>(activity).requireView()).filter { it.id == R.id.layoutMorePrize }[1])
        assertShows(harness.texts(harness.screen<PrizeDetailSheet>(activity).requireView()), "Колесо удачи", "Бонусная викторина")
    }

    @Test
    fun prizesShowTheErrorViewWhenTheServerIsDown() {
        // The games tab loads before the server stops, so only the prizes request fails.
        val main = openGamesTab()
        harness.server.stop()
        tap(main.find(R.id.basicInformationCard))
        assertEquals(View.VISIBLE, harness.screen<PrizesFragment>(activity).requireView().find(R.id.viewError).visibility)
    }
}
