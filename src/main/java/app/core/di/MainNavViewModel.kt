/*
 * Drives a bottom-navigation screen. Menu clicks on menuItemClicks reach handleMenuItemSelection,
 * which pushes a toolbar color and calls selectTab. selectTab records the tab, then picks a
 * factory map by the client type parsed from preferences, and posts the tab's RTDM event and a
 * (tab, factory) pair on tabChanges. Subscriptions on tabSelection and tabEvents turn these into
 * an analytics event and an RTDM message. The menu resource and both factory maps depend on the
 * same client type, which is re-read on each call.
 */
package app.core.di

import app.mvvm.Relays

import android.content.Context
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsViewModel as PreferencesViewModel
import app.games2.PlayerMainFragment
import app.injection.coupons.CouponsFragment
import app.mvvm.BaseViewModel
import app.operations.OperationsFragment
import app.partners2.PartnersAndOffersEsFragment
import app.travel2.TravelFragment
import app.ui.dialog.LandingESFragment
import app.ui.operations.OperationsESFragment
import io.reactivex.schedulers.Schedulers
import home.LandingFragment
import partners.PartnersAndOffersFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.melrano.syrovel.R

class MainNavViewModel(
        private val appContext: Context,
        private val rtdmHelper: RtdmHelper,
        preferences: Preferences
) : PreferencesViewModel(preferences) {

    private val tabSelection = Relays.StateRelay<MainTab>()
    private val tabEvents = Relays.StateRelay<RtdmHelper.Event>()
    private val menuItemClicks = Relays.EventRelay<MenuItem>()
    private val tabChanges = Relays.SharedRelay<Pair<MainTab, () -> Fragment>>()
    private val toolbarColor = Relays.StateRelay<Int>()

    /**
     * HOME maps to SignIn rather than a List event. GAMES and TRAVEL have no entry, so selecting
     * them posts no RTDM event.
     */
    private val tabEventMap: Map<MainTab, RtdmHelper.Event> = mapOf(
            MainTab.HOME to RtdmHelper.Event.SignIn,
            MainTab.PARTNERS to RtdmHelper.Event.List.Partners,
            MainTab.COUPONS to RtdmHelper.Event.List.Coupons,
            MainTab.OPERATIONS to RtdmHelper.Event.List.Operations
    )

    /**
     * Mutable so that registerFragmentFactory can replace entries. Each lambda builds a new
     * fragment when it is called.
     */
    private val bankTabFactories: HashMap<MainTab, () -> Fragment> = hashMapOf(
            MainTab.HOME to { LandingFragment() },
            MainTab.PARTNERS to { PartnersAndOffersFragment() },
            MainTab.COUPONS to { CouponsFragment() },
            MainTab.GAMES to { PlayerMainFragment() },
            MainTab.TRAVEL to { TravelFragment() },
            MainTab.OPERATIONS to { OperationsFragment() }
    )

    /**
     * Holds only three tabs. For an ecosystem client, selecting COUPONS, GAMES or TRAVEL still
     * updates tabSelection but emits no tab change.
     */
    private val ecosystemTabFactories: HashMap<MainTab, () -> Fragment> = hashMapOf(
            MainTab.HOME to { LandingESFragment() },
            MainTab.PARTNERS to { PartnersAndOffersEsFragment() },
            MainTab.OPERATIONS to { OperationsESFragment() }
    )

    /**
     * Click handling and the stream subscriptions are attached here, in onPause, not at
     * construction.
     */
    override fun onPause() {
        bindEvent(menuItemClicks, ::handleMenuItemSelection)
        bindStreams()
    }

    private fun bindStreams() {
        // The tracking label comes from the bottom-menu string resource, while the enum name is
        // passed separately in the list.
        bindState(tabSelection) { labelName: MainTab ->
            val tabTrackingName = when (labelName) {
                MainTab.HOME -> appContext.getString(R.string.bottom_menu_main)
                MainTab.PARTNERS -> appContext.getString(R.string.bottom_menu_partners)
                MainTab.COUPONS -> appContext.getString(R.string.bottom_menu_coupons)
                MainTab.GAMES -> appContext.getString(R.string.bottom_menu_games)
                MainTab.TRAVEL -> appContext.getString(R.string.bottom_menu_travel)
                MainTab.OPERATIONS -> appContext.getString(R.string.bottom_menu_operation)
                else -> appContext.getString(R.string.bottom_menu_main)
            }
            trackLabeledEvent("Таббар", "Переход в раздел: $tabTrackingName", listOf(labelName.name))
        }
        // postRtdmMessage is subscribed on the io scheduler and its result is ignored.
        bindState(tabEvents) { event ->
            rtdmHelper.postRtdmMessage(event).subscribeOn(Schedulers.io()).subscribe()
        }
    }

    /**
     * Each branch sets the toolbar color before selecting the tab, and unknown item ids do
     * nothing. For example, actionGames pushes R.color.player_primary, then calls
     * selectTab(GAMES).
     */
    private fun handleMenuItemSelection(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.actionHome -> {
            toolbarColor.consumer().accept(R.color.shamrock)
            selectTab(MainTab.HOME)
        }
        R.id.actionCoupons -> {
            sendState(toolbarColor, R.color.pumpkin_orange)
            selectTab(MainTab.COUPONS)
        }
        R.id.actionGames -> {
            sendState(toolbarColor, R.color.player_primary)
            selectTab(MainTab.GAMES)
        }
        R.id.actionTravel -> {
            sendState(toolbarColor, R.color.cyan)
            selectTab(MainTab.TRAVEL)
        }
        R.id.actionPartners -> {
            sendState(toolbarColor, R.color.shamrock)
            selectTab(MainTab.PARTNERS)
        }
        R.id.actionOperations -> {
            sendState(toolbarColor, R.color.shamrock)
            selectTab(MainTab.OPERATIONS)
        }
        else -> Unit
    }

    /**
     * tabSelection is sent before the client-type check, so tracking happens even when the type is
     * unknown and the method returns early.
     */
    private fun selectTab(tab: MainTab) {
        sendState(tabSelection, tab)
        // Unknown client types get no tab event and no fragment
        val tabFragmentFactories = when (getClientType2()) {
            ClientType.BANK -> bankTabFactories
            ClientType.ECOSYSTEM -> ecosystemTabFactories
            else -> return
        }

        tabEventMap[tab]?.let { event -> sendState(tabEvents, event) }
        // For example, a BANK client selecting TRAVEL gets (TRAVEL, TravelFragment factory) but no
        // RTDM event.
        tabFragmentFactories[tab]?.let { fragFactory ->
            sendReplay(tabChanges, tab to fragFactory)
        }
    }

    /**
     * Any type other than BANK, including one that does not parse, gets the ecosystem menu.
     */
    fun getMenuRes(): Int = when (getClientType2()) {
        ClientType.BANK -> R.menu.menu_main
        else -> R.menu.menu_main_es
    }

    fun getToolbarColor() = toolbarColor

    fun getMenuItemClicks() = menuItemClicks

    /**
     * Parsed from preferences on every call, so menu, selection and registration each use the
     * value stored at that moment.
     */
    fun getClientType2() = ClientType.parseType(preferences.clientType)

    fun getTabChanges() = tabChanges

    /**
     * Adds or overwrites the factory in the current client type's map, and a later selectTab uses
     * it. Nothing is stored for unknown types.
     */
    fun registerFragmentFactory(tab: MainTab, fragFactory: () -> Fragment) {
        val tabFragmentFactories = when (getClientType2()) {
            ClientType.BANK -> bankTabFactories
            ClientType.ECOSYSTEM -> ecosystemTabFactories
            else -> return
        }

        tabFragmentFactories[tab] = fragFactory
    }
}
