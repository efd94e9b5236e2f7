package ru.cynetro.syrovel.presentation.lanbeZa.main

import androidx.lifecycle.LifecycleObserver
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.core.di.MainBottomBarFragment
import app.coupon.CouponFragment
import app.deeplink.toFeatureScreen
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.offer.OfferFragment
import app.questlist.di.PartnerDetailsFragment
import app.telvemex.TelveMexFragment
import io.reactivex.schedulers.Schedulers
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockStruct
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockWrapper
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockCallbackData
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase
import ru.melrano.syrovel.R
import ui.lanbeza.OfferListType

/**
 * The LanbeZa screen: the blocks of the selected tab narrowed by partner filters and sort, the
 * balance, and search over LanbeZa offers.
 */
class LanbeZaViewModel(
    private val getLanbeZaBlocksUseCase: GetLanbeZaBlocksUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val searchUseCase: SearchUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences,
    private val lanbeZaSectionPref: LanbeZaSectionPref
) : BaseViewModel(preferences), LifecycleObserver {

    /** Scroll offset of the block list, kept for the next view. */
    var selectedIndex: Int = 0

    /** The tab whose blocks are loaded; empty for the "all" tab. */
    var currentTab: String = ""
        private set

    private var partnersFilters: List<LanbeZaPartnersFilter> = listOf()

    /** The partner sections the last loaded blocks can be filtered by. */
    private var partnerSections: List<LanbeZaPartnersFilter> = listOf()

    /** Applied partner filters; setting them reloads the blocks through [blocksPager]. */
    var filters: List<LanbeZaPartnersFilter>
        get() = partnersFilters
        set(value) {
            partnersFilters = value
            blocksPager.restart()
        }

    /** Used by the next block load. */
    var sort: LanbeZaPartnersSort? = null

    /** Layout of the item blocks, stored in the section preferences; null when none is stored. */
    var switchTypeItemsBlock: OfferListType?
        get() = OfferListType.fromLabel(lanbeZaSectionPref.switchTypeItemsBlock)
        set(value) {
            lanbeZaSectionPref.switchTypeItemsBlock = value?.label
        }

    private val balanceState = StateHolder<Balance>()
    private val balanceStateValue = StateHolder<Balance>()
    val blocksState = StateHolder<LanbeZaBlockStruct>()
    val blockFiltersState = StateHolder<LanbeZaBlockStruct>()
    val searchState = StateHolder<Search>()
    val searchQueryState = StateRelay("")
    val errorMessageState = SharedRelay<ErrorMessage>()

    /** The blocks for the current tab, filters and sort, in pages; a failed page is reported on [errorMessageState]. */
    val blocksPager = Paginator(
        object : PageLoader<LanbeZaBlockWrapper> {
            override fun loadPage(limit: Int, offset: Int) =
                getLanbeZaBlocksUseCase.createObservable(blocksParams(limit, offset))
                    .map { it.blocks }
                    .doOnError { errorMessageState.sendReplay(errorParser.parse(it)) }
                    .compose(ioToMainTransformer())
        },
        pageSize = GetLanbeZaBlocksUseCase.GET_LANBEZA_DEFAULT_LIMIT
    )

    private val profileOpenState = SharedRelay<Unit>()
    val refreshClicks = EventRelay<Unit>()
    val searchInputClicks = EventRelay<CharSequence>()
    val offerBlockClicks = EventRelay<OfferBlockCallbackData>()
    val filterClicks = EventRelay<Search.Filter>()
    val filterEvents = SharedRelay<Search.Filter>()
    val horizontalFilterSelections = StateRelay<Search.Filter>()
    val filterSelectedClicks = EventRelay<Unit>()
    val selectedPartnersFilters = SharedRelay<List<LanbeZaPartnersFilter>>()
    /** App links for the screen to open; none of this screen's events produces one. */
    val cityState = SharedRelay<String>()
    val filterRemoveClicks = EventRelay<Search.Filter>()
    val couponClicks = EventRelay<Search.Coupon>()
    val offerClicks = EventRelay<Offer>()
    val partnerClicks = EventRelay<Partner>()
    val lanbeZaItemClicks = EventRelay<Search.LanbeZa>()
    val searchClearEvents = SharedRelay<Unit>()
    val cityChangeEvents = SharedRelay<Unit>()
    val homeClicks = EventRelay<Unit>()
    val profileClicks = EventRelay<Unit>()
    val cityChangeState = SharedRelay<Unit>()
    val cityChangeClicks = EventRelay<Unit>()
    val productClicks = EventRelay<Unit>()
    private val searchFilters = StateRelay<List<Search.Filter>>(listOf())
    private val cityPosition = StateRelay<City.CityPosition>()

    fun getProfileOpenState(): SharedRelay<Unit> = profileOpenState

    fun getBalanceState(): StateHolder<Balance> = balanceState

    fun getBalanceStateValue(): StateHolder<Balance> = balanceStateValue

    /** Selects a tab (none: the "all" tab) and loads its blocks into [blockFiltersState]. */
    fun setCurrentTab(tab: String = "") {
        currentTab = tab
        getLanbeZaBlocksUseCase.params(blocksParams(GetLanbeZaBlocksUseCase.GET_LANBEZA_DEFAULT_LIMIT, 0))
            .subscribe(observeResult(blockFiltersState)).addDisposableRef()
    }

    /** Drops the partner filters without a reload; the next load goes without them. */
    fun clearPartnersFilters() {
        partnersFilters = listOf()
    }

    private fun blocksParams(limit: Int, offset: Int) = GetLanbeZaBlocksUseCase.Params(
        tab = currentTab,
        filters = partnersFilters.map { it.id },
        fieldSort = sort?.getFieldSortString(),
        directionSort = sort?.let { listOf(it.getDirectionSortString()) },
        limit = limit,
        offset = offset
    )

    private fun loadBlocks() {
        getLanbeZaBlocksUseCase.params(blocksParams(GetLanbeZaBlocksUseCase.GET_LANBEZA_DEFAULT_LIMIT, 0))
            .subscribe(observeResult(blocksState)).addDisposableRef()
    }

    /** The first balance goes to [balanceState], later ones to [balanceStateValue]. */
    private fun loadBalance() {
        val target = if (balanceState.getData().hasValue()) balanceStateValue else balanceState
        getBonusesBalanceUseCase.subscribe(observeResult(target)).addDisposableRef()
    }

    private fun search(query: String, filterIds: List<String>) {
        appMetricaHelper.reportSearch(query)
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.SearchCoupon(query)).subscribeOn(Schedulers.io()).subscribe()
        searchUseCase.params(SearchUseCase.Params(query, SearchUseCase.SearchType.LANBEZA, filterIds))
            .subscribe(observeResult(searchState)).addDisposableRef()
    }

    /** Blocks, or the search when a query is typed, and the balance. */
    private fun reload() {
        if (searchQueryState.value.isEmpty()) {
            loadBlocks()
        } else {
            search(searchQueryState.value, searchFilters.value.map { it.id })
        }
        loadBalance()
    }

    /** Called once when the screen is created (see ReactiveFragment.onCreate). */
    override fun onPause() {
        loadBlocks()
        loadBalance()

        bindEvent(refreshClicks) { sendReplay(profileOpenState, Unit) }

        // Queries of one or two characters change nothing; search starts from three.
        bindEvent(searchInputClicks) {
            val query = it.toString()
            if (query != searchQueryState.value) {
                if (query.isEmpty()) {
                    sendState(searchQueryState, query)
                    sendReplay(cityChangeEvents, Unit)
                    if (searchFilters.value.isEmpty()) {
                        sendReplay(searchClearEvents, Unit)
                    } else {
                        reload()
                    }
                }
                if (query.length >= 3) {
                    sendState(searchQueryState, query)
                    search(query, searchFilters.value.map { filter -> filter.id })
                }
            }
        }

        // A coupon id is "section/id"; a single value serves as both.
        bindEvent(offerBlockClicks) {
            when (it.offerType) {
                OfferBlockType.COUPON -> {
                    val data = it.id.split("/")
                    navigate(CouponFragment.newLanbeZaInstance(data.first().toLongOrNull() ?: 0L, data.last().toLongOrNull() ?: 0L))
                }
                OfferBlockType.STOCK -> navigate(OfferFragment.newInstance(it.id.toLongOrNull() ?: 0L, true))
                else -> {}
            }
        }

        bindEvent(filterClicks) {
            sendState(horizontalFilterSelections, it)
            sendReplay(filterEvents, it)
        }

        // The sheet lists the partner sections of the loaded tab, the applied ones selected
        bindState(blocksState.getData()) { partnerSections = it.filters }
        bindState(blockFiltersState.getData()) { partnerSections = it.filters }
        bindEvent(filterSelectedClicks) {
            sendReplay(selectedPartnersFilters, partnerSections.map { f -> f.copy(isSelected = partnersFilters.any { it.id == f.id }) })
        }

        // The tapped search filter replaces the selection and the search runs again with it.
        bindEvent(filterRemoveClicks) {
            sendState(searchFilters, listOf(it))
            search(searchQueryState.value, listOf(it.id))
        }

        bindEvent(couponClicks) { navigate(CouponFragment.newMainInstance(it.categoryId, it.id)) }
        bindEvent(offerClicks) { navigate(OfferFragment.newInstance(it.id, false)) }
        bindEvent(partnerClicks) { partner -> partner.id?.let { navigate(PartnerDetailsFragment.newInstance(it.toLong())) } }
        bindEvent(lanbeZaItemClicks) { navigate(CouponFragment.newLanbeZaInstance(it.sectionId, it.id)) }
        bindEvent(homeClicks) { navigate(MainBottomBarFragment.newScreen(R.id.actionHome)) }
        bindEvent(profileClicks) { reload() }
        bindEvent(productClicks) { navigate(TelveMexFragment().toFeatureScreen()) }

        // A changed city reloads; otherwise the screen is told to restore its content. The first
        // event only records the city.
        bindEvent(cityChangeClicks) {
            if (cityPosition.hasValue() && preferences.cityPosition != cityPosition.value) {
                reload()
            } else {
                sendReplay(cityChangeState, Unit)
            }
            preferences.cityPosition?.let { sendState(cityPosition, it) }
        }
    }

    companion object
}
