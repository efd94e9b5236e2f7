/*
 * Holds filter state and paging for a partner list. Two string filters and a list of selected
 * section ids live in state relays, and loadPage reads them for every 20-item request. Changing a
 * filter updates state and replaces a subscription that marks each loaded page's items with
 * isAccrualChoose or isSoldChoose. It then requests filter counts and reloads from the first page.
 * Tap, filter and reset events become navigation or shared signals.
 */
package app.partners3

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.questlist.di.PartnerDetailsFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.partners.PartnerFilterCount
import ru.cynetro.syrovel.domain.entities.partners.PartnerList
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetFiltersCountUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerListUseCase
import ui.partners.PartnerAndOfferSearchFragment

class PartnerListViewModel(
    private val getPartnerListUseCase: GetPartnerListUseCase,
    preferences: Preferences,
    private val getFiltersCountUseCase: GetFiltersCountUseCase,
) : BaseViewModel(preferences) {

    companion object

    val produceFilter = StateRelay<String>()
    val consumeFilter = StateRelay<String>()
    val selectedFilterIds = StateRelay<List<String>>()

    val partnerListSource = Paginator(object : PageLoader<PartnerList> {
        override fun loadPage(
            offset: Int,
            limit: Int): io.reactivex.Observable<out Collection<PartnerList>> {
            // A filter that was never set is sent as an empty string.
            val produce = if (consumeFilter.hasValue()) consumeFilter.value else ""
            val consume = if (produceFilter.hasValue()) produceFilter.value else ""
            // Each failure is parsed and replayed on errorSubject while still propagating to the
            // paginator.
            return getPartnerListUseCase.createObservable(
                    GetPartnerListUseCase.Params(limit, offset, produce, consume, selectedFilterIds.value)
                ).doOnError { e ->
                    sendReplay(errorSubject, errorParser.parse(e))
                }.compose(ioToMainTransformer())
        }
    }, pageSize = 20)

    private val errorSubject = SharedRelay<ErrorMessage>()
    val filtersCount = StateHolder<PartnerFilterCount>()

    val refreshSignal = EventRelay<Unit>()
    val accrualFilterSignal = EventRelay<String>()
    val soldFilterSignal = EventRelay<String>()
    val partnerSelectedSignal = EventRelay<Long>()
    val selectedFiltersSignal = EventRelay<List<String>>()
    val openFiltersSignal = EventRelay<Unit>()
    val resetFiltersSignal = EventRelay<Unit>()

    val filtersAppliedSignal = SharedRelay<Unit>()
    val filtersClearedSignal = SharedRelay<Unit>()

    /**
     * These no-op subscriptions exist so the first dispose in a handler has something to dispose.
     * Each handler swaps in a subscription that stamps its flag on every page, keeping one active
     * per kind.
     */
    private var accrualPageRef = partnerListSource.observePage().subscribe {}
    private var soldPageRef = partnerListSource.observePage().subscribe {}
    private var appliedPageRef = partnerListSource.observePage().subscribe {}

    fun setSelectedFilters(filters: List<String>) {
        sendState(selectedFilterIds, filters)
        requestFiltersCount()
    }

    /**
     * Pausing refreshes counts and reloads the first page through requestFiltersCount.
     */
    override fun onPause() {
        requestFiltersCount()
    }

    init {
        // Same effect as setSelectedFilters.
        bindEvent(selectedFiltersSignal) { ids ->
            sendState(selectedFilterIds, ids)
            requestFiltersCount()
        }
        // An empty id clears the accrual choice, so items on later pages get isAccrualChoose
        // false.
        bindEvent(accrualFilterSignal) { id ->
            accrualPageRef.dispose()
            accrualPageRef = partnerListSource.observePage().subscribe {
                it.items.forEach {
                    it.isAccrualChoose = id.isNotEmpty()
                }
            }
            sendState(produceFilter, id)
            requestFiltersCount()

        }
        bindEvent(soldFilterSignal) { id ->
            soldPageRef.dispose()
            soldPageRef = partnerListSource.observePage().subscribe {
                it.items.forEach {
                    it.isSoldChoose = id.isNotEmpty()
                }
            }
            sendState(consumeFilter, id)
            requestFiltersCount()
        }
        // Loads the following page; a full reload happens through requestFiltersCount instead.
        bindEvent(refreshSignal) {
            partnerListSource.requestNextPage()
        }
        bindFilterStreams()
    }

    private fun bindFilterStreams() {
        bindEvent(partnerSelectedSignal) { partnerId ->
            if (consumeFilter.value == "percentPay" && produceFilter.value != "percentPay") {
                pushSecondaryRoute(PartnerDetailsFragment.newInstance(partnerId, 1))
            } else
                pushSecondaryRoute(PartnerDetailsFragment.newInstance(partnerId))
        }
        bindEvent(openFiltersSignal) {
            pushSecondaryRoute(PartnerAndOfferSearchFragment.newInstance())
        }
        // Cleared is emitted before applied, so listeners see the reset first.
        bindEvent(resetFiltersSignal) {
            sendReplay(filtersClearedSignal, Unit)
            sendReplay(filtersAppliedSignal, Unit)
        }
    }

    /**
     * A single company type is sent only when exactly one filter is set, e.g. produce "a" and
     * consume "" gives ["a"]. Both set, or neither, gives an empty list. The count subscription is
     * registered with addDisposableRef, and then the list reloads from its first page.
     */
    private fun requestFiltersCount() {
        val selectedCompanyType = mutableListOf<String>()
        if (produceFilter.value.isNotEmpty() && consumeFilter.value.isEmpty()) {
            selectedCompanyType.add(produceFilter.value)
        } else if (consumeFilter.value.isNotEmpty() && produceFilter.value.isEmpty()) {
            selectedCompanyType.add(consumeFilter.value)
        }
        getFiltersCountUseCase.params(
            GetFiltersCountUseCase.Params(
                sectionId = selectedFilterIds.value,
                percentAccrual = selectedCompanyType
            )
        ).subscribe(observeResult(filtersCount)).addDisposableRef()
        partnerListSource.requestFirstPage()
    }

    fun applyFilters(
        isProduce: String,
        isConsume: String,
        selectedFilterId: List<String>
           , ) {
        // Sets both filters, swaps the flag subscription for one that stamps both flags, then sets
        // the section ids. No counts are requested and no page is loaded here.
        sendState(produceFilter, isProduce)
        sendState(consumeFilter, isConsume)
        appliedPageRef.dispose()
        appliedPageRef = partnerListSource.observePage().subscribe {
            it.items.forEach {
                it.isAccrualChoose = isProduce.isNotEmpty()
            }
            it.items.forEach {
                it.isSoldChoose = isConsume.isNotEmpty()
            }
        }
        sendState(selectedFilterIds, selectedFilterId)
    }
}
