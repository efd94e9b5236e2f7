/*
 * Backs the landing screen: use cases load the subscription, user info and services into state
 * holders, and UI triggers become replayed events, progress state or route pushes. reloadAll
 * fetches the subscription and user info. Once user info arrives, the services list is loaded with
 * or without apps, depending on whether the user is active. Every trigger is wired to its handler
 * in onPause.
 */
package app.home

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.dalbedex.BrivoZoPurchaseFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesWithAppsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoSubscriptionESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoUserInfoESUseCase

class LandingESViewModel(
    private val servicesUseCase: GetBrivoZoServicesESUseCase,
    private val servicesWithAppsUseCase: GetBrivoZoServicesWithAppsESUseCase,
    private val subscriptionUseCase: GetBrivoZoSubscriptionESUseCase,
    private val userInfoUseCase: GetBrivoZoUserInfoESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Inbound triggers are EventRelays; results go out again through the matching SharedRelays via
     * sendReplay.
     */
    val refreshTrigger = EventRelay<Unit>()
    val refreshEvent = SharedRelay<Unit>()
    val reloadTrigger = EventRelay<Unit>()
    val userInfoState = StateHolder<BrivoZoUserInfo>()
    val subscriptionState = StateHolder<BrivoZoSubscription>()
    val servicesState = StateHolder<List<BrivoZoService>>()
    val cardSelectedEvent = EventRelay<BrivoZoService.Card>()
    val selectedCardsEvent = SharedRelay<List<BrivoZoService.Card>>()
    val updateEvent = SharedRelay<Unit>()
    val allCardsEvent = SharedRelay<List<BrivoZoService.Card>>()
    val retryEvent = SharedRelay<Unit>()
    val deeplinkEvent = EventRelay<String>()
    val cardsRequestEvent = EventRelay<Unit>()
    val openLinkEvent = EventRelay<String>()
    /**
     * Starts false and is changed only by showProgressEvent and hideProgressEvent.
     */
    val progressState = StateRelay(false)
    val showProgressEvent = EventRelay<Unit>()
    val hideProgressEvent = EventRelay<Unit>()

    override fun onPause() {
        bindEvent(refreshTrigger) {
            refreshEvent.sendReplay(Unit)
        }
        bindEvent(reloadTrigger) {
            reloadAll()
        }
        // A single selected card is wrapped as a one-element list so it fits the list type that
        // selectedCardsEvent carries.
        bindEvent(cardSelectedEvent) {
            selectedCardsEvent.sendReplay(listOf(it))
        }
        bindEvent(deeplinkEvent) {
            pushSecondaryRoute(BrivoZoPurchaseFragment.createOrderScreen(it))
        }
        bindEvent(cardsRequestEvent) {
            // Only a loaded services list yields cards
            val cards = servicesState.getData().takeIf { it.hasValue() }?.value
                ?.flatMap { it.cards }
                .orEmpty()
            // An empty list is still sent when services are not loaded; otherwise the cards of
            // every service are concatenated in order, so services with 2 and 3 cards yield 5.
            allCardsEvent.sendReplay(cards)
        }
        bindEvent(openLinkEvent) {
            pushSecondaryRoute(CustomTabLink(it))
        }
        bindEvent(showProgressEvent) {
            progressState.sendState(true)
        }
        bindEvent(hideProgressEvent) {
            progressState.sendState(false)
        }
        // Each user info update starts a new services subscription, which writes into
        // servicesState: an active user gets services with apps, any other user gets the plain
        // list.
        bindState(userInfoState.getData()) {
            if (it.isActive) {
                servicesWithAppsUseCase.subscribe(observeResult(servicesState)).addDisposableRef()
            } else {
                servicesUseCase.subscribe(observeResult(servicesState)).addDisposableRef()
            }
        }
    }

    /**
     * The two loads run independently; services are fetched only afterwards, when userInfoState
     * receives data through the binding set up in onPause.
     */
    fun reloadAll() {
        subscriptionUseCase.subscribe(observeResult(subscriptionState)).addDisposableRef()
        userInfoUseCase.subscribe(observeResult(userInfoState)).addDisposableRef()
    }
}
