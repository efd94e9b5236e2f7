/*
 * Loads the partner sections and pages of the chosen section's bonuses, and turns screen events
 * into loads, analytics and routes. The section list loads on pause and on retry. Its first
 * arrival picks the first section, and each section choice resets filters and loads page one. Page
 * one, further pages and search results all go through loadDetails, which fills the shared use
 * case's params and subscribes into one of three holders.
 */
package app.partners2

import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.di.offers.OfferEsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.questlist.di.PartnerDetailsFragment
import logging.Logger
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionDetailsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionsListESUseCase

/**
 * Partner sections of the ecosystem client with their bonuses and offers. selectedIndex counts the
 * loads the screen still waits for (page details and searches); the screen lowers it through
 * decrementSelection as each one arrives or fails. showAll true means produce, false consume.
 */
class PartnersSectionsViewModel(
    private val getSectionsList: GetPartnersSectionsListESUseCase,
    private val getSectionDetails: GetPartnersSectionDetailsESUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val sectionsList = StateHolder<List<PartnersSection>>()
    /** First page of the selected section. */
    val pageDetails = StateHolder<PartnersSectionDetails>()
    /** Further pages of bonuses (More button). */
    val selectedDetails = StateHolder<PartnersSectionDetails>()
    /** Search results. */
    val moreDetails = StateHolder<PartnersSectionDetails>()

    val errorMessage = StateRelay<ErrorMessage>()
    val selectedIndex = StateRelay(0)
    val selectedSection = StateRelay<PartnersSection>()
    val searchQuery = StateRelay("")
    val showAll = StateRelay(false)
    val lastSectionId = StateRelay<Long>()

    val showAllEvents = SharedRelay<Boolean>()
    val resetFilters = SharedRelay<Unit>()
    val clearSearch = SharedRelay<Unit>()

    val moreClicks = EventRelay<Unit>()
    val toggleSort = EventRelay<Unit>()
    val sliderChanged = EventRelay<Unit>()
    val partnerClicks = EventRelay<Long>()
    /** Size of the bonuses list each time it changes. */
    val bonusClicks = EventRelay<Int>()
    val searchPartnerClicks = EventRelay<Long>()
    val sectionSelected = EventRelay<PartnersSection>()
    val offerClicks = EventRelay<Offer>()
    val deepLinkOffers = EventRelay<Long>()
    val searchPage = EventRelay<Int>()
    val decrementSelection = EventRelay<Unit>()
    val searchCleared = EventRelay<Unit>()
    val searchInput = EventRelay<CharSequence>()
    val retryRequested = EventRelay<Unit>()

    /**
     * Counts the bonuses loaded for the selected section and serves as the offset of the next More
     * load. For example, a page one of 20 sets it to 20, and a further page of 20 raises it to 40.
     */
    private var loadedBonuses = 0

    init {
        sectionsList.error.bindReplay { sendState(errorMessage, it) }
        // Picks the first section only while none is chosen, so reloads keep the current choice;
        // an empty list selects nothing.
        sectionsList.getData().bindState { sections ->
            if (!selectedSection.hasValue()) sections.firstOrNull()?.let { selectSection(it) }
        }
        pageDetails.getData().bindState { loadedBonuses = it.bonuses.size }
        selectedDetails.getData().bindState { loadedBonuses += it.bonuses.size }

        sectionSelected.bindEvent { selectSection(it) }
        // Flips the mode, asks for a filter reset and reloads page one in the new mode, which also
        // raises selectedIndex.
        sliderChanged.bindEvent {
            sendState(showAll, !showAll.value)
            sendReplay(resetFilters, Unit)
            loadPage()
        }
        // Sends the opposite of the current mode without changing showAll; only showAllEvents
        // receives it here.
        toggleSort.bindEvent { sendReplay(showAllEvents, !showAll.value) }
        moreClicks.bindEvent { loadDetails(selectedDetails, loadedBonuses, null) }
        decrementSelection.bindEvent {
            if (selectedIndex.value > 0) sendState(selectedIndex, selectedIndex.value - 1)
        }
        searchInput.bindEvent { text ->
            val query = text.toString().trim()
            sendState(searchQuery, query)
            // A blank query starts no load; replayCurrent re-emits the unchanged count to
            // subscribers.
            if (query.isEmpty()) {
                sendReplay(clearSearch, Unit)
                selectedIndex.replayCurrent()
            } else {
                sendState(selectedIndex, selectedIndex.value + 1)
                loadDetails(moreDetails, 0, query)
            }
        }
        searchCleared.bindEvent {
            sendState(searchQuery, "")
            sendReplay(clearSearch, Unit)
        }
        searchPage.bindEvent { count ->
            logEvent("partners_search", bundleOf("query" to searchQuery.value, "count" to count))
        }
        partnerClicks.bindEvent { openPartner(it) }
        bonusClicks.bindEvent { count -> logEvent("partners_bonuses", bundleOf("count" to count)) }
        searchPartnerClicks.bindEvent { openPartner(it) }
        lastSectionId.bindState { openPartner(it) }
        offerClicks.bindEvent { pushSecondaryRoute(OfferEsFragment.newInstanceForOffer(it)) }
        deepLinkOffers.bindEvent { pushSecondaryRoute(OfferEsFragment.newInstanceById(it)) }
        retryRequested.bindEvent { loadSections() }
    }

    override fun onPause() {
        super.onPause()
        postRtdm(RtdmHelper.Event.List.Partners)
        // Each pause posts the partners list event and reloads the sections, plus page one when a
        // section is chosen.
        loadSections()
    }

    private fun loadSections() {
        getSectionsList.subscribe(observeResult(sectionsList)).addDisposableRef()
        if (selectedSection.hasValue()) loadPage()
    }

    private fun selectSection(section: PartnersSection) {
        sendState(selectedSection, section)
        sendReplay(resetFilters, Unit)
        loadPage()
    }

    private fun loadPage() {
        // Before any section is chosen there is nothing to load, and selectedIndex stays as it is.
        if (!selectedSection.hasValue()) return
        sendState(selectedIndex, selectedIndex.value + 1)
        loadDetails(pageDetails, 0, null)
    }

    private fun loadDetails(target: StateHolder<PartnersSectionDetails>, offset: Int, query: String?) {
        // Needs a selected section: selectedSection has no default, so its value throws until one
        // is sent. showAll true gives isConsume 0 and isProduce 1; false gives the reverse.
        val produce = showAll.value
        getSectionDetails.params = GetPartnersSectionDetailsESUseCase.Params(
            sectionId = selectedSection.value.id,
            offset = offset,
            isConsume = if (produce) 0 else 1,
            isProduce = if (produce) 1 else 0,
            searchQuery = query
        )
        // The params must already be set, because subscribe passes none of its own.
        getSectionDetails.subscribe(observeResult(target)).addDisposableRef()
    }

    private fun openPartner(partnerId: Long) {
        postRtdm(RtdmHelper.Event.ViewEntity.Partner(partnerId))
        // The second argument follows the same rule as isConsume: 1 in consume mode and 0 in
        // produce mode.
        pushSecondaryRoute(PartnerDetailsFragment.newInstance(partnerId, if (showAll.value) 0 else 1))
    }

    /**
     * Success is ignored and a failure is only logged, so a failed post never reaches
     * errorMessage.
     */
    private fun postRtdm(event: RtdmHelper.Event) {
        rtdmHelper.postRtdmMessage(event)
            .compose(ioToMainTransformer())
            .subscribe({}, { Logger.error(it) })
            .addDisposableRef()
    }
}
