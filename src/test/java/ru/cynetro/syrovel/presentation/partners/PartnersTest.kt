/*
 * Drives the partners and offers screens under Robolectric through a StartHarness: each test signs
 * in, may switch the bottom bar to a tab, then taps rows and buttons and asserts on the texts the
 * harness reads from the fragment it finds on screen. Taps made through click are followed by a
 * 1500 ms settle, so the next screen is in place before the next lookup. Some tests first change
 * the harness server's state, such as catalog properties set to "unavailable" or a user's loyalty
 * data, to reach error views or to check what the app sent. The fragment-typed helpers look the
 * screen up by type on every call, so no view reference is carried across navigation.
 */
package ru.cynetro.syrovel.presentation.partners

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.di.MainBottomBarFragment
import app.di.fields.OfferMapFragment
import app.di.filters.PartnerListFilterFragment
import app.di.offers.OfferEsFragment
import app.di.partners.ParticipateFragment
import app.offer.OfferFragment2
import app.partner.list.PartnersMapFragment
import app.partners2.PartnersAndOffersEsFragment
import app.partners3.PartnersAndOffersListFragment
import app.questlist.di.PartnerDetailsFragment
import app.ui.dialog.LandingESFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import participate.ConfirmMailSheetFragment
import participate.MailConfirmedSheetFragment
import partners.PartnersAndOffersFragment
import presentation.partnersbonuses.MelvoZoFragment
import rules.BonusRulesBottomSheet
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import ui.partnerrules.PartnerRulesSheet
import ui.partners.PartnerAndOfferSearchFragment
import ru.cynetro.syrovel.presentation.tapAsUser

/** The partners and offers jobs, from the start as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class PartnersTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own harness.
     */
    private val harness = StartHarness()
    /**
     * Set only by start; every helper below reads it, so start must run before any of them.
     */
    private lateinit var activity: SyrovelActivity

    /**
     * Runs after each test, passed or failed, and stops the harness this instance started.
     */
    @After
    fun tearDown() = harness.stop()

    /**
     * With tab set to null the activity stays wherever sign-in leaves it, which the tests use to
     * open a destination by route or to start from the landing screen's lists.
     */
    private fun start(tab: Int? = R.id.actionPartners, phone: String = "79161234567", password: String = "qwerty12") {
        activity = harness.startSignedIn(phone, password)
        tab ?: return
        // Setting selectedItemId selects the item the same way a tap on it does, so the tab's
        // fragment is opened by the navigation itself.
        harness.screen<MainBottomBarFragment>(activity).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab
        harness.settle(1500)
    }

    /**
     * requireView fails when the fragment has no view, so a screen that never opened fails here
     * instead of passing a null on.
     */
    private inline fun <reified T : Fragment> view(): View = harness.screen<T>(activity).requireView()
    private inline fun <reified T : Fragment> texts() = harness.texts(view<T>())
    private inline fun <reified T : Fragment> tap(id: Int) = click(view<T>().findViewById(id))
    /**
     * getChildAt counts laid-out children, not adapter positions, and an index past them gives
     * null, which fails at this non-null return.
     */
    private inline fun <reified T : Fragment> row(list: Int, index: Int): View = view<T>().findViewById<RecyclerView>(list).getChildAt(index)
    /**
     * The last laid-out child: with 4 children this is index 3; an empty list gives index -1 and a
     * null row.
     */
    private inline fun <reified T : Fragment> lastRow(list: Int): View = view<T>().findViewById<RecyclerView>(list).let { it.getChildAt(it.childCount - 1) }

    /** Opens the partners' search from the tab and searches "zzz", which finds nothing. */
    private fun searchNothingFound(): SearchView {
        start()
        // Focusing the text field inside the tab's search view is what opens
        // PartnerAndOfferSearchFragment, the screen the next lookup expects.
        view<PartnersAndOffersFragment>().findViewById<SearchView>(R.id.searchView).findViewById<View>(androidx.appcompat.R.id.search_src_text).requestFocus()
        harness.settle(1500)
        // The query goes to the search fragment's own SearchView, not the one on the tab.
        val search = view<PartnerAndOfferSearchFragment>().findViewById<SearchView>(R.id.searchView)
        // With submit false only the text changes, so the results come from the text change rather
        // than a submitted query.
        search.setQuery("zzz", false)
        harness.settle(1500)
        return search
    }

    private fun click(view: View) {
        view.tapAsUser()
        harness.settle(1500)
    }

    @Test
    fun partnersTabShowsSectionsPartnersOffersAndBalanceThenASectionOpensItsPartners() {
        start()
        val shown = texts<PartnersAndOffersFragment>()
        // The texts shown are passed as the message, so a failure prints what the tab actually
        // shows.
        assertTrue(shown.toString(), shown.containsAll(listOf("1 520", "Продукты", "Здоровье", "Аптека", "Кешбэк в кафе", "Кино за бонусы")))

        // The filter keeps only the four known partner names, so the assertion checks both which
        // of them the first section lists and their order.
        click(row<PartnersAndOffersFragment>(R.id.partnerSections, 0))
        assertEquals(listOf("Продуктовый", "Фермерская лавка"),
            texts<PartnersAndOffersListFragment>().filter { it in listOf("Продуктовый", "Кинотеатр", "Аптека", "Фермерская лавка") })
    }

    @Test
    fun partnersScreenShowsItsErrorWhenTheServerFails() {
        // Set before start, so the tab's first load of its sections already meets the failing
        // catalog entry.
        harness.server.state.catalog.addProperty("partnerSections", "unavailable")
        start()
        assertTrue(view<PartnersAndOffersFragment>().findViewById<View>(R.id.viewError).isShown)
    }

    @Test
    fun filtersNarrowThePartnerListAndItsCount() {
        start()
        // The last row of the main partner list opens the list screen that the following taps and
        // texts use.
        click(lastRow<PartnersAndOffersFragment>(R.id.mainPartnerRecyclerView))
        tap<PartnersAndOffersListFragment>(R.id.accumulateButton)
        // "3" is the count before any filter; after one filter it drops to "2" below.
        assertTrue(texts<PartnersAndOffersListFragment>().containsAll(listOf("3", "Аптека")))

        tap<PartnersAndOffersListFragment>(R.id.selectedFilterIcon)
        // The checkbox is set pressed before the tap; apply returns the checkbox itself, so let
        // hands it on to click.
        row<PartnerListFilterFragment>(R.id.filterList, 0).findViewById<View>(R.id.checkbox).apply { isPressed = true }.let(::click)
        tap<PartnerListFilterFragment>(R.id.btnApply)
        val shown = texts<PartnersAndOffersListFragment>()
        assertTrue(shown.toString(), shown.containsAll(listOf("2", "Продукты", "Продуктовый", "Фермерская лавка")))
        assertFalse(shown.contains("Аптека"))
    }

    /** The pay box checked narrows the sheet's count; unchecked again, the count is back to what it was. */
    @Test
    fun aPayFilterCheckedThenUncheckedNoLongerNarrowsTheCount() {
        start()
        click(lastRow<PartnersAndOffersFragment>(R.id.mainPartnerRecyclerView))
        tap<PartnersAndOffersListFragment>(R.id.selectedFilterIcon)
        // Both lambdas look the views up again on each call, since the sheet's views may be
        // rebuilt after a tap; single fails unless the count view shows exactly one text.
        val count = { harness.texts(view<PartnerListFilterFragment>().findViewById(R.id.partnersCount)).single() }
        val pay = { view<PartnerListFilterFragment>().findViewById<View>(R.id.accrualLessonFilter).findViewById<View>(R.id.cbFilterOn) }
        val before = count()
        pay().apply { isPressed = true }.let(::click)
        assertEquals("2 partner filter", count())
        // A second tap on the same box unchecks it.
        pay().apply { isPressed = true }.let(::click)
        assertEquals(before, count())
    }

    @Test
    fun partnerDetailsShowThePartnerItsDocumentsAndABonusRule() {
        start()
        click(row<PartnersAndOffersFragment>(R.id.mainPartnerRecyclerView, 0))
        assertTrue(texts<PartnerDetailsFragment>().containsAll(listOf("Продуктовый", "grocery.example.com", "8 (495) 123-45-67", "Documents")))

        tap<PartnerDetailsFragment>(R.id.textViewRules)
        assertEquals(listOf("Правила программы", "Условия списания"), texts<PartnerRulesSheet>())
        // Dismissed and given 500 ms so the sheet is gone before the details list row is tapped.
        harness.screen<PartnerRulesSheet>(activity).dismiss()
        harness.settle(500)
        click(row<PartnerDetailsFragment>(R.id.recyclerViewContextMenu, 0))
        // The result is unused, so this line only checks that harness.screen finds a
        // BonusRulesBottomSheet.
        harness.screen<BonusRulesBottomSheet>(activity)
    }

    @Test
    fun unknownPartnerShowsTheErrorView() {
        start(tab = null)
        // Opened by route rather than by a tap; id 999 is one the harness server has no partner
        // for.
        harness.openDestination("/partners/:id", mapOf("BUNDLE_KEY_ID" to "999"))
        assertTrue(view<PartnerDetailsFragment>().findViewById<View>(R.id.viewError).isShown)
    }

    @Test
    fun ecosystemOfferOpensItsPartnerWithTheAddressesMap() {
        // The second account, whose landing screen carries the recommendation offers list.
        start(tab = null, phone = "79037654321", password = "secret99")
        click(row<LandingESFragment>(R.id.recommendationOffersRecyclerView, 0))
        assertTrue(texts<OfferEsFragment>().containsAll(listOf("Кешбэк в кафе", "Продуктовый")))

        tap<OfferEsFragment>(R.id.viewPartner)
        // Here the details and map fragments are the classes from the partnerdetails and
        // app.injection.base packages, written in full to tell them apart from the imported
        // classes of the same names.
        assertEquals("Продуктовый", harness.texts(view<partnerdetails.PartnerDetailsFragment>().findViewById(R.id.companyName)).single())
        assertTrue(texts<app.injection.base.OfferMapFragment>().contains("Москва, Арбат, 10"))
    }

    @Test
    fun bankOfferShowsItsDetailsAndItsPartner() {
        start()
        // Index 1 is the second offer row, the cinema offer checked below.
        click(row<PartnersAndOffersFragment>(R.id.recyclerViewOffers, 1))
        assertTrue(texts<OfferFragment2>().containsAll(listOf("Кино за бонусы", "Билеты со скидкой 50% по средам.", "Кинотеатр")))
        tap<OfferFragment2>(R.id.viewPartner)
        assertTrue(texts<PartnerDetailsFragment>().contains("cinema.example.com"))
    }

    @Test
    fun searchFindsPartnersFromThreeLettersAndOpensOne() {
        val search = searchNothingFound()
        // "zzz" matches nothing, so the search screen shows its error view before the real query.
        assertTrue(view<PartnerAndOfferSearchFragment>().findViewById<View>(R.id.viewError).isShown)
        // A three-letter query is enough to list the pharmacy partner alone.
        search.setQuery("апт", false)
        harness.settle(1500)
        assertEquals(listOf("Аптека"), harness.texts(view<PartnerAndOfferSearchFragment>().findViewById(R.id.partnersSectionsRV)))

        click(row<PartnerAndOfferSearchFragment>(R.id.partnersSectionsRV, 0))
        assertTrue(texts<PartnerDetailsFragment>().contains("Лекарства и витамины."))
    }

    @Test
    fun aSearchThatFailsAfterOneThatFoundNothingShowsTheLoadingError() {
        val search = searchNothingFound()
        // Switched off only after the empty search, so it is the second query that fails.
        harness.server.state.catalog.addProperty("partners", "unavailable")
        search.setQuery("апт", false)
        harness.settle(1500)
        // The expected text is read from the app's resources, so it follows whatever the string
        // resource holds.
        assertEquals(listOf(activity.getString(R.string.screen_loading_error_message)),
            harness.texts(view<PartnerAndOfferSearchFragment>().findViewById(R.id.viewError)))
    }

    @Test
    fun partnersMapMarkerShowsItsPartnerAndThePartnerMapItsAddresses() {
        start(tab = null)
        harness.openDestination("/partners")
        val map = harness.screen<PartnersMapFragment>(activity)
        // Three clusters; the last one is the cinema, as the following assertion on its name and
        // address shows.
        assertEquals(3, map.mapController.getClusters().size)
        map.mapController.tapCluster(map.mapController.getClusters().last())
        harness.settle(1500)
        assertTrue(texts<PartnersMapFragment>().containsAll(listOf("Кинотеатр", "Москва, Пушкинская пл., 2")))

        tap<PartnersMapFragment>(R.id.buttonAboutPartner)
        // The partner's map button opens OfferMapFragment, whose list holds the one address of
        // this partner.
        tap<PartnerDetailsFragment>(R.id.mapButton)
        assertEquals(listOf("Москва, Пушкинская пл., 2"), harness.texts(view<OfferMapFragment>().findViewById(R.id.rv_coupons_offer)))
    }

    @Test
    fun ecosystemClientParticipatesInAnOfferAndConfirmsTheMail() {
        start(phone = "79037654321", password = "secret99")
        assertTrue(texts<PartnersAndOffersEsFragment>().containsAll(listOf("Продукты", "Продуктовый", "Кешбэк в кафе")))
        click(row<PartnersAndOffersEsFragment>(R.id.recyclerViewPartnersOffers, 0))
        tap<OfferEsFragment>(R.id.buttonParticipate)
        assertTrue(texts<ParticipateFragment>().containsAll(listOf("+7 903 765-43-21", "03.09.1985", "igor@example.com")))

        // Read again on each call, after the participation request has reached the harness server;
        // index 1 is the user whose subscriptions the assertion expects to change.
        val subscriptions = { harness.server.state.users[1].loyalty.getAsJsonObject("offerSubscriptions") }
        // Participation stays disabled until the disclaimer box is ticked.
        assertFalse(view<ParticipateFragment>().findViewById<View>(R.id.buttonParticipate).isEnabled)
        tap<ParticipateFragment>(R.id.checkBoxDisclaimer)
        tap<ParticipateFragment>(R.id.buttonParticipate)
        // The subscription is stored under the offer id "401" with the mail address shown on the
        // form.
        assertEquals("igor@example.com", subscriptions().get("401").asString)

        tap<ConfirmMailSheetFragment>(R.id.buttonOpenMail)
        harness.screen<MailConfirmedSheetFragment>(activity)
        assertTrue(texts<OfferEsFragment>().contains("Offer participate done"))
    }

    @Test
    fun bankOfferLeftAsSoonAsItShowsClosesWithoutACrash() {
        start()
        // tapAsUser is called directly, not through click, so there is no 1500 ms settle; the loop
        // below waits in 20 ms steps.
        row<PartnersAndOffersFragment>(R.id.recyclerViewOffers, 1).tapAsUser()
        var waited = 0
        // Back as soon as the offer shows, before its height is measured 300 ms later
        while (harness.screens(activity).none { it is OfferFragment2 && "Билеты со скидкой 50% по средам." in harness.texts(it.requireView()) }) {
            // waited runs from 0 to 99 before this fails, so at most 100 rounds of 20 ms, about 2
            // seconds.
            assertTrue(waited++ < 100)
            harness.settle(20)
        }
        activity.onBackPressed()
        // 1000 ms covers the 300 ms measuring step, which then runs after the fragment has been
        // left.
        harness.settle(1000)
        assertTrue(harness.screens(activity).none { it is OfferFragment2 })
    }

    @Test
    fun allOffersListsThePartnersOffersAndOpensOne() {
        start()
        // The last row of the offers list opens MelvoZoFragment with all offers.
        click(lastRow<PartnersAndOffersFragment>(R.id.recyclerViewOffers))
        assertTrue(texts<MelvoZoFragment>().containsAll(listOf("Partners count: 4", "Кешбэк в кафе", "Кино за бонусы")))
        click(row<MelvoZoFragment>(R.id.offersList, 1))
        assertTrue(texts<OfferFragment2>().contains("Билеты со скидкой 50% по средам."))
    }

    @Test
    fun linksOpenASectionAnOfferAndABonusOffer() {
        start(tab = null)
        harness.openDestination("/partners/:sectionId", mapOf("BUNDLE_KEY_ID" to "2"))
        assertTrue(texts<PartnersAndOffersListFragment>().containsAll(listOf("Кино и развлечения", "Кинотеатр")))
        harness.openDestination("/offers/:offerId", mapOf("BUNDLE_KEY_ID" to "402"))
        assertTrue(texts<OfferFragment2>().contains("Кино за бонусы"))
        // The bonus route takes two bundle keys, the bonus id and the offer id.
        harness.openDestination("/bonus/:bonusId/:offerId", mapOf("BUNDLE_KEY_ID" to "7", "BUNDLE_KEY_OFFER_ID" to "403"))
        assertTrue(texts<OfferFragment2>().contains("Аптеки рядом"))
    }
}
