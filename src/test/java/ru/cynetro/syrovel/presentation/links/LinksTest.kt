/*
 * Checks how the activity reacts to what comes from outside the app: link intents, taps on
 * notification actions, and Firebase pushes handled by the app's messaging service. link builds a
 * browsable VIEW intent and asserts that the package manager resolves it to SyrovelActivity, so
 * each test also proves the manifest filter covers that URL before harness.deliver hands it in.
 * Screens are checked by class through open and assertOpen. Intents the app starts outward are
 * read back as nextStartedActivity from Robolectric's shadows. Links to other hosts need
 * installBrowser first, so that something on the device accepts https.
 */
package ru.cynetro.syrovel.presentation.links

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bonus.di.BonusesFragment
import app.core.di.MainBottomBarFragment
import app.coupon.CouponFragment
import app.di.home.ExchangeTabFragment
import app.foryou.di.HomeFragment
import app.games.PlayerGamesFragment
import app.impressions.ui.ImpressionsFragment2
import app.notifications.NotificationsFragment
import app.offer.OfferFragment2
import app.operations.OperationsFragment
import app.partners3.PartnersAndOffersListFragment
import app.questlist.di.PartnerDetailsFragment
import app.reverse2.ReverseInfoFragment
import app.sheets.SyrovelTransferFragment
import app.travel2.TravelFragment
import app.ui.dialog.LandingESFragment
import com.google.firebase.messaging.RemoteMessage
import game.GameFragment
import notifications.NotificationsESFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import passcode.PasscodeFragment
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.cynetro.syrovel.presentation.fcm.SyrovelFirebaseMessagingService
import ru.cynetro.syrovel.presentation.levels.LevelsFragment
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Notifications, push messages and links from outside the program, as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {

    private val harness = StartHarness()
    /**
     * The Robolectric application, used for the notification service and for intents started
     * outside any activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = harness.stop()

    /**
     * Class objects, not names, so assertOpen can test membership directly.
     */
    private fun open(activity: SyrovelActivity) = harness.screens(activity).map { it.javaClass }

    /**
     * The message holds what was opened and the full list of open screens.
     */
    private fun assertOpen(activity: SyrovelActivity, screen: Class<out Fragment>, what: Any) =
        assertTrue("$what: ${open(activity)}", screen in open(activity))

    /**
     * The first laid-out row of the list [list] on the screen of type T. reified lets screen<T> be
     * called with the caller's type.
     */
    private inline fun <reified T : Fragment> row(activity: SyrovelActivity, list: Int): View =
        harness.screen<T>(activity).requireView().findViewById<RecyclerView>(list).getChildAt(0)

    /** A browser on the device, so that a link to another host has somewhere to go. */
    private fun installBrowser(activity: SyrovelActivity) {
        // A made-up component registered only in the shadow package manager. Nothing runs there;
        // it just gives https VIEW intents a match.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(browser)
            // The filter needs CATEGORY_DEFAULT because an implicit startActivity adds that
            // category; without it, the intent would not match.
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
    }

    /** An outside link, as Android hands it to the activity its manifest filter names. */
    private fun link(activity: SyrovelActivity, url: String): Intent {
        // CATEGORY_BROWSABLE is added so the intent matches how a browser fires a link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The URL is the failure message. A null resolution fails the same way as a wrong
        // activity.
        assertEquals(url, SyrovelActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return intent
    }

    @Test
    fun bankNotificationsShowNewestFirstAndANotificationsLinkOpensItsOffer() {
        val activity = harness.startSignedIn()
        // The notifications link arrives while the user is signed in and must open the bank
        // notifications list.
        harness.deliver(link(activity, "https://bonusapp.example/lk_notifications"))
        val shown = harness.texts(harness.screen<NotificationsFragment>(activity).requireView())
        // Filtering to the known titles keeps their relative order. This checks newest-first order
        // while ignoring every other text on the screen.
        assertEquals(listOf("Кешбэк в кафе", "Новые купоны клуба", "Скидка недели", "Добро пожаловать в клуб", "Начислены бонусы"),
            shown.filter { it in listOf("Кешбэк в кафе", "Новые купоны клуба", "Скидка недели", "Добро пожаловать в клуб", "Начислены бонусы") })
        assertTrue(shown.toString(), shown.containsAll(listOf("10% бонусами в кафе до конца недели", "К акции")))

        // Taps the action button of the first row, the newest notification.
        row<NotificationsFragment>(activity, R.id.recyclerViewNotifications).findViewById<View>(R.id.notificationAction).tapAsUser()
        harness.settle(500)
        // The action starts an outgoing VIEW intent instead of navigating inside the app. The test
        // reads it back here.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://bonusapp.example/offers/401", opened.data.toString())
        // Delivering the intent back, as if it came from outside, checks that the app's own link
        // routes to the offer screen.
        harness.deliver(opened)
        assertOpen(activity, OfferFragment2::class.java, opened.data!!)
    }

    @Test
    fun bankNotificationsShowTheErrorViewWhenTheServerFails() {
        val activity = harness.startSignedIn()
        // Set after sign-in and before the list opens, so only this screen's load meets the plain
        // string put in place of the notifications under "100001".
        harness.server.state.catalog.getAsJsonObject("notifications").addProperty("100001", "unavailable")
        harness.openDestination("/notifications")
        // isShown requires the view and all its ancestors to be visible, which is stricter than
        // checking the view's own visibility.
        assertTrue(harness.screen<NotificationsFragment>(activity).requireView().findViewById<View>(R.id.viewError).isShown)
    }

    @Test
    fun ecosystemBellShowsTheClientsNotificationsAndTheirLinkGoesOut() {
        val activity = harness.startSignedIn("79037654321", "secret99")
        // On the ecosystem home, the bell is the view with id notifications.
        harness.screen<LandingESFragment>(activity).requireView().findViewById<View>(R.id.notifications).tapAsUser()
        harness.settle(1500)
        val shown = harness.texts(harness.screen<NotificationsESFragment>(activity).requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Кино за бонусы", "Подробнее", "Бонусы за покупку", "За покупку в аптеке начислено 12 бонусов")))

        row<NotificationsESFragment>(activity, R.id.rvOffers).findViewById<View>(R.id.btn_notification_action).tapAsUser()
        harness.settle(500)
        // Here the outgoing link is only checked as started; it is not delivered back.
        assertEquals("https://bonusapp.example/offers/402", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /**
     * Each kind of push the dispatcher reads posts a notification; its tap reports the reaction and starts
     * the activity. The first starts it afresh (the tap clears the task), so it opens after the passcode.
     */
    @Test
    fun eachPushKindPostsANotificationWhoseTapOpensItsScreen() {
        // Pairs of push data and the screen its tap should open. An unknown objectType is expected
        // to open HomeFragment, the same screen as recommendations.
        val pushes = listOf(
            mapOf("objectType" to "offers", "objectId" to "401") to OfferFragment2::class.java,
            mapOf("objectType" to "recommendations") to HomeFragment::class.java,
            mapOf("objectType" to "coupon", "objectSectionId" to "1", "objectId" to "301") to CouponFragment::class.java,
            mapOf("objectType" to "events") to ImpressionsFragment2::class.java,
            mapOf("objectType" to "levels") to LevelsFragment::class.java,
            mapOf("objectType" to "revers") to ReverseInfoFragment::class.java,
            mapOf("objectType" to "travel", "objectId" to "hotels") to TravelFragment::class.java,
            mapOf("objectType" to "partner", "objectId" to "201") to PartnerDetailsFragment::class.java,
            mapOf("objectType" to "converter", "objectId" to "miles") to SyrovelTransferFragment::class.java,
            mapOf("objectType" to "chat") to ChatFragment::class.java,
            mapOf("objectType" to "game", "objectId" to "901") to GameFragment::class.java,
            mapOf("objectType" to "bonuses") to BonusesFragment::class.java,
            mapOf("objectType" to "allGames") to PlayerGamesFragment::class.java,
            mapOf("objectType" to "exchange") to ExchangeTabFragment::class.java,
            mapOf("objectType" to "something new") to HomeFragment::class.java
        )
        // The activity this returns is not kept; the loop uses the one launched from the first
        // push's tap.
        harness.startSignedIn()
        // Shadowed so that posted notifications can be listed in order.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var activity: SyrovelActivity? = null
        for ((data, screen) in pushes) {
            // A new service instance for each push, given a RemoteMessage built directly. The
            // title and message are added to each kind's data, with message set to the first data
            // value so each notification can be told apart.
            Robolectric.setupService(SyrovelFirebaseMessagingService::class.java)
                .onMessageReceived(RemoteMessage.Builder("push@fcm").setData(data + mapOf("title" to "Бонусы", "message" to data.values.first())).build())
            // last() is the notification this push has just posted.
            val posted = notifications.allNotifications.last()
            // The content text is the message, for example "offers" for the first push.
            assertEquals(data.values.first(), shadowOf(posted).contentText)
            // Sending the content intent stands for the user's tap. settle lets the resulting work
            // run before the started intent is read.
            posted.contentIntent.send()
            harness.settle(300)
            // The intent was started from the application, not an activity, so it is read from the
            // application's shadow.
            val start = shadowOf(app).nextStartedActivity
            // Only the first push launches a new activity; each later one is delivered to that
            // same activity.
            if (activity == null) {
                activity = harness.launch(start)
                harness.settle(1000)
                // The fresh activity shows only the passcode at first; the pushed screen must wait
                // for the pin.
                assertEquals(listOf(PasscodeFragment::class.java), open(activity))
                harness.enterPin(activity, "1234")
                harness.settle()
                // single means exactly one reaction has been reported so far, the first push's:
                // event id "401" with status "Opened".
                val reaction = harness.server.state.rtdmReactions.single()
                assertEquals(listOf("401", "Opened"), listOf(reaction.get("event_id").asString, reaction.get("status_com").asString))
            } else harness.deliver(start)
            // The push data is the failure message, naming which kind went wrong.
            assertOpen(activity, screen, data)
        }
    }

    /** One link of each family, from the app's hosts and its own scheme, opens its screens. */
    @Test
    fun outsideLinksOpenTheirScreens() {
        val activity = harness.startSignedIn()
        // Every link goes to the same activity in turn. assertOpen only needs the screen among the
        // open ones, so earlier screens may stay underneath.
        for ((url, screen) in listOf(
            "https://bonusapp.example/offers/401" to OfferFragment2::class.java,
            "https://bonusapp.example/partners/section/1" to PartnersAndOffersListFragment::class.java,
            "https://new.bonusbank.example/coupon/1/301" to CouponFragment::class.java,
            "https://bonusbank.example/lk_levels" to LevelsFragment::class.java,
            "http://info.bonusinfo.example/converter/rubles" to SyrovelTransferFragment::class.java,
            "https://bonusapp.example/game/901" to GameFragment::class.java,
            "nspacibo://open/chat" to ChatFragment::class.java,
            "https://bonusapp.example/avia" to TravelFragment::class.java,
            "https://bonusapp.example/lk_history" to OperationsFragment::class.java
        )) {
            harness.deliver(link(activity, url))
            assertOpen(activity, screen, url)
        }
    }

    /** A for-you link without its offer part opens the main screen. */
    @Test
    fun forYouLinkWithoutItsOfferOpensTheMainScreen() {
        val activity = harness.startSignedIn()
        // Only the path is given, with no offer id after it.
        harness.deliver(link(activity, "https://bonusapp.example/for_you"))
        assertOpen(activity, MainBottomBarFragment::class.java, "/for_you")
    }

    /** A link to another host goes to the browser once the user agrees. */
    @Test
    fun linkToAnotherHostOpensInTheBrowser() {
        val activity = harness.startSignedIn()
        // Without the browser, the https link to another host would have nothing to resolve to.
        installBrowser(activity)
        // A plain VIEW intent built without link(), because its host is not one the app's filter
        // names.
        harness.deliver(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example.org/sale")))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tapAsUser()
        // The positive button is the user's agreement; settle lets the outgoing intent start.
        harness.settle(300)
        assertEquals("https://shop.example.org/sale", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /** A redirect link hands on only its inner link: the open screen stays, and the inner link goes to the browser. */
    @Test
    fun redirectLinkOpensOnlyItsInnerLink() {
        val activity = harness.startSignedIn()
        installBrowser(activity)
        // A screen is opened first so the test can show that the redirect leaves it in place.
        harness.deliver(link(activity, "https://bonusapp.example/lk_levels"))
        // The inner link is carried in the query parameter named link.
        harness.deliver(link(activity, "https://bonusapp.example/go/redir?link=https://shop.example.org/sale"))
        // Checked before the dialog is answered: the levels screen is still open under the
        // redirect.
        assertOpen(activity, LevelsFragment::class.java, "under the redirect")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tapAsUser()
        harness.settle(300)
        assertEquals("https://shop.example.org/sale", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /** A link that starts the program waits for the passcode, then opens. */
    @Test
    fun linkArrivingBeforeSignInOpensAfterThePasscode() {
        harness.startSignedIn()
        // launch opens a new activity with the link as its starting intent, the way a link starts
        // the app.
        val activity = harness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://bonusapp.example/lk_levels")))
        harness.settle(1000)
        // Only the passcode shows until the pin is entered; the link must not open beneath it.
        assertEquals(listOf(PasscodeFragment::class.java), open(activity))
        harness.enterPin(activity, "1234")
        harness.settle()
        assertOpen(activity, LevelsFragment::class.java, "after the passcode")
    }
}
