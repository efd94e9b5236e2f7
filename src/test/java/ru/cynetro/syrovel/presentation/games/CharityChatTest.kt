/*
 * Drives the bonus transfer to a charity fund and the support chat pages against the harness
 * server, whose state the tests both read and change. transfer walks from the fund list to the
 * confirmation sheet and returns the transfer screen. Its beforeConfirm hook runs after the
 * transfer button is tapped and before the sheet's confirm tap, so a test can change the server's
 * balance between the two. The chat tests compare the chat WebView's last loaded address, and
 * check what stays on screen when the server is down or a link opens no app.
 */
package ru.cynetro.syrovel.presentation.games

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import app.cache.rules.ChatEsFragment
import app.ui.dialog.LandingESFragment
import app.charity.CharityTransferFragment
import charity.CharityListFragment
import home.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Charity funds and the bonus transfer to a fund; the support chat of the bank and ecosystem homes. */
@RunWith(RobolectricTestRunner::class)
class CharityChatTest {

    /**
     * JUnit builds a new instance for each test, so this harness and its server state belong to
     * one test.
     */
    private val harness = StartHarness()
    /**
     * Set by transfer or at the start of each chat test; showsSoon in the refused-transfer test
     * reads it, so transfer must run first.
     */
    private lateinit var activity: SyrovelActivity

    @After
    fun tearDown() = harness.stop()

    /**
     * Taps the given view itself, unlike the harness's text tap, which climbs to the nearest
     * clickable parent, and then gives the app 1.5 s to answer.
     */
    private fun tap(view: View) {
        view.tapAsUser()
        harness.settle(1500)
    }

    /**
     * The charity list, then the first fund's transfer screen, [amount] typed and the rules accepted, then the transfer
     * confirmed (the answer is still to come).
     */
    private fun transfer(amount: String, beforeConfirm: () -> Unit = {}): View {
        // Uses the default account; its balance is the one that the transfer reduces.
        activity = harness.startSignedIn()
        harness.openDestination("/charity")
        val list = harness.texts(harness.screen<CharityListFragment>(activity).requireView())
        assertShows(list, "Переведите бонусы в фонд: каждый бонус станет рублём помощи", "Фонд помощи детям", "Фонд защиты животных",
            "Фонд сохранения лесов")
        // Row 0 is the first laid-out child of the fund list, which the next check expects to be
        // the children's fund.
        tap(harness.screen<CharityListFragment>(activity).requireView().row(R.id.recyclerViewFunds, 0))

        val screen = harness.screen<CharityTransferFragment>(activity).requireView()
        assertShows(harness.texts(screen), "Фонд помощи детям", "1 бонус = 1 рубль помощи")
        (screen.find(R.id.editTextInputBonuses) as EditText).apply { requestFocus(); setText(amount) }
        // The disclaimer box is ticked before the transfer button is tapped.
        tap(screen.find(R.id.checkBoxDisclaimer))
        tap(screen.find(R.id.buttonCharityTransfer))
        beforeConfirm()
        // No settle follows the confirm tap. Each caller waits in its own way: a fixed settle when
        // checking the result, or polling when the message shows only briefly.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottomAction).tapAsUser()
        return screen
    }

    @Test
    fun bonusesTransferredToAFundLeaveTheBalance() {
        val screen = transfer("200")
        harness.settle(1500)
        // The balance must match exactly, with a delta of 0. The figure 1320 is 1520, the balance
        // the games tab shows for the same default account, less the 200 transferred.
        assertEquals(1320.0, harness.server.state.users[0].balance, 0.0)
        // The balance text may carry more after its digits, so only its start is compared; a
        // failure prints every text on the screen.
        assertTrue(harness.texts(screen).toString(), harness.texts(screen).any { it.startsWith("1320") })
        // The latest dialog at this point is the sheet that reports the result of the transfer.
        assertShows(harness.texts(ShadowDialog.getLatestDialog().window!!.decorView), "Фонд Фонд помощи детям получит 200 converters roubles. Спасибо!")
    }

    @Test
    fun aTransferOverTheBalanceIsRefused() {
        // The balance is cut to 150 between the transfer button and the confirm tap, so the 200
        // requested exceeds what the server holds.
        transfer("200") { harness.server.state.users[0].balance = 150.0 }
        assertTrue(harness.showsSoon(activity, "Недостаточно средств для перевода"))
        // A refused transfer leaves the server's balance at the 150 that the hook set.
        assertEquals(150.0, harness.server.state.users[0].balance, 0.0)
    }

    /**
     * Returns the address last loaded into the chat WebView found under the given root.
     */
    private fun page(root: View) = shadowOf(root.find(R.id.chatWebView) as WebView).lastLoadedUrl

    @Test
    fun theHomeChatButtonAndTheChatLinkOpenTheChatPage() {
        activity = harness.startSignedIn()
        tap(harness.screen<LandingFragment>(activity).requireView().find(R.id.chatBtn))
        // The chat address carries a client parameter that belongs to the signed-in account; the
        // ecosystem test expects a different value for its account.
        assertEquals("https://chat.example.com/widget?client=100001", page(harness.screen<ChatFragment>(activity).requireView()))

        // The deep link to the chat must reach the same address as the home button.
        harness.openDestination("/chat")
        assertEquals("https://chat.example.com/widget?client=100001", page(harness.screen<ChatFragment>(activity).requireView()))

        // With the server stopped, the chat address can no longer be fetched.
        harness.server.stop()
        harness.openDestination("/chat")
        assertFalse("the chat closes when its address can't be had", harness.screens(activity).any { it is ChatFragment })
    }

    /**
     * Robolectric's checkActivities(true) makes starting an activity that nothing resolves throw,
     * as a device without a matching app would.
     */
    @Test
    fun aChatLinkNoInstalledAppOpensLeavesTheChatShown() {
        activity = harness.startSignedIn()
        tap(harness.screen<LandingFragment>(activity).requireView().find(R.id.chatBtn))
        shadowOf(activity.application).checkActivities(true)
        val web = harness.screen<ChatFragment>(activity).requireView().find(R.id.chatWebView) as WebView
        // Calls the WebView's client directly, as the WebView does when a link in the page is
        // followed.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "mailto:help@example.com")
        harness.settle(500)
        // The chat screen must still be present after the unhandled link.
        assertTrue(harness.screens(activity).any { it is ChatFragment })
    }

    @Test
    fun theEcosystemHomeChatButtonOpensTheChatPage() {
        activity = harness.startSignedIn("79037654321", "secret99")
        tap(harness.screen<LandingESFragment>(activity).requireView().find(R.id.chatBtn))
        // Signs in with the second account, whose home is the ecosystem landing, and expects that
        // account's client parameter in the address.
        assertEquals("https://chat.example.com/widget?client=100002", page(harness.screen<ChatEsFragment>(activity).requireView()))
    }
}
