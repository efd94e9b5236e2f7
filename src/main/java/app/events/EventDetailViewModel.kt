/*
 * Holds the state of one detailed event screen and turns the screen's input relays into output
 * relays and navigation. loadEvent runs the detailed-event use case for an id and stores its
 * result in detailedEventResult, then binds every input relay. Several handlers read that stored
 * result back to build payloads for the shared output relays. Gift amount changes pass through
 * giftAmountSubject, and event or gift-partner clicks push secondary routes.
 */
package app.events

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventResult
import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventToEventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.GiftPartner
import ru.cynetro.syrovel.domain.entities.detailed_events.Media
import ru.cynetro.syrovel.domain.interactor.events.GetDetailedEventUseCase

class EventDetailViewModel(
    private val detailedEventUseCase: GetDetailedEventUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {


    /**
     * Receives the use-case result in loadEvent; the loadRelay and venueRelay handlers read its
     * data back.
     */
    val detailedEventResult = StateHolder<DetailedEventResult>()
    private val selectedVenueItem = StateHolder<EventSectionsVenueItem>()

    private val retryRelay = EventRelay<Unit>()
    private val refreshRelay = EventRelay<Unit>()

    val loadRelay = EventRelay<String>()
    val venueRelay = EventRelay<EventVenue>()
    val eventClickRelay = EventRelay<Event>()
    val mediaRelay = EventRelay<Media>()

    val videoUrlSubject = SharedRelay<String>()
    val commonInfoSubject = SharedRelay<EventCommonInfo>()
    val eventVenueSubject = SharedRelay<EventToEventVenue>()
    /**
     * Latest gift amount block; the only output written with sendState, and read back by the
     * loadRelay handler.
     */
    val giftAmountSubject = StateRelay<DetailedEventBlock.GiftAmountBlock>()
    val giftInfoSubject = SharedRelay<Pair<EventCommonInfo, DetailedEventBlock.GiftAmountBlock>>()

    val incrementRelay = EventRelay<DetailedEventBlock.GiftAmountBlock>()
    val decrementRelay = EventRelay<DetailedEventBlock.GiftAmountBlock>()

    val giftPartnerRelay = EventRelay<GiftPartner>()

    fun loadEvent(eventId: String) {

        // Routes the use-case result for eventId into detailedEventResult.
        detailedEventUseCase.params(eventId).subscribe(observeResult(detailedEventResult)).addDisposableRef()

        bindEvent(mediaRelay) {
            // Media without a video send nothing.
            it.video?.let { sendReplay(videoUrlSubject, it) }
        }

        bindEvent(refreshRelay) {
        }

        bindEvent(loadRelay) {
            // Depends on the use case having stored an event before this relay fires.
            val currentEvent = detailedEventResult.getData().value
            // Before any increment or decrement, a GiftAmountBlock built from 1 and 99 is used.
            val currentBlock = giftAmountSubject.getOrDefault(DetailedEventBlock.GiftAmountBlock(1, 99))
            // Gift-related events send the common info paired with the amount block; others send a
            // new EventCommonInfo from the id, title, subtitle and online flag.
            if (currentEvent.detailedEventCommonInfo.isGiftRelated) {
                sendReplay(giftInfoSubject, (currentEvent.eventCommonInfo to currentBlock))
            } else {
                sendReplay(commonInfoSubject, EventCommonInfo(currentEvent.id, currentEvent.detailedEventCommonInfo.title, currentEvent.detailedEventCommonInfo.subtitle, currentEvent.detailedEventCommonInfo.isOnline))
            }
        }

        bindEvent(venueRelay) {
            // Pairs the loaded event's common info with the chosen venue.
            sendReplay(eventVenueSubject, EventToEventVenue(detailedEventResult.getData().value.eventCommonInfo, it))
        }

        bindEvent(eventClickRelay) {
            pushSecondaryRoute(EventCardFragment.newInstance(it.id))
        }

        bindEvent(incrementRelay) {
            // Changes the received block itself: a count of 2 becomes 3, and that same object
            // becomes the new state.
            it.currentOrderCount ++
            sendState(giftAmountSubject, it)
        }

        bindEvent(decrementRelay) {
            // Mirror of increment: a count of 3 becomes 2.
            it.currentOrderCount--
            sendState(giftAmountSubject, it)
        }

        bindEvent(giftPartnerRelay) {
            val link = it.link
            // A null or empty link ends the handler with no navigation.
            if (link.isNullOrEmpty())
                return@bindEvent

            pushSecondaryRoute(CustomTabLink(link))
        }
    }
}
