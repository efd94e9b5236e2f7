/*
 * Backs a recommendations screen. It loads content blocks, a bonus balance, smart banners and a
 * BrivoZo service catalogue through use cases, runs a text search with filters, and turns UI
 * events into navigation and analytics. The screen pushes user actions into the relays returned by
 * the getters, and the bindings registered in onCreate react to each relay. Results come back
 * through StateHolders filled by observeResult. applySearch is the shared refresh path: it loads
 * either the blocks or the search results, then banners, then the balance.
 */
package ru.cynetro.syrovel.presentation.forYou

import android.content.Context

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.charity.CharityTransferFragment as CharityDetailsFragment
import charity.CharityListFragment
import app.compilations.CompilationsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.coupon.CouponFragment
import game.GameFragment
import app.core.di.MainBottomBarFragment
import app.offer.OfferFragment
import app.questlist.di.PartnerDetailsFragment
import partners.PartnersFragment
import app.home3.LanbeZaFragment
import app.brivozo.HomeFragment as BrivoZoInfoFragment
import app.ui.helpers.SmartBannerNavigator
import ru.melrano.syrovel.R

import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.CompilationCallbackData
import ru.cynetro.syrovel.domain.entities.mainBlocks.CompilationType
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockCallbackData
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockStruct
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockType
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockCallbackData
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

/**
 * Builds on the analytics base view model, which gets the preferences. The base supplies navigate,
 * trackLabeledEvent, logEvent, the relay senders and binders, and the onStart, onResume and
 * onPause hooks overridden below. Each use case here is started by subscribe, and most results are
 * routed into a holder through observeResult.
 */
class ForYouViewModel(
    private val context: Context,
    private val getBlocksForYouUseCase: GetBlocksForYouUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val searchUseCase: SearchUseCase,
    private val continueGameUseCase: ContinueGameUseCase,
    private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    private val smartBannerClicksHelper: SmartBannerNavigator,
    private val brivoZoServicesWithAppsUseCase: GetBrivoZoServicesWithAppsUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {

    /**
     * Only stored and returned through setBlockIndex and getBlockIndex; nothing else in this class
     * reads it.
     */
    private var blockIndex: Int = 0
    private val mainBlocks = StateHolder<MainBlockStruct>()
    /**
     * Written by the first balance load (loadBonusesBalance).
     */
    private val bonusesBalanceResult = StateHolder<Balance>()
    /**
     * Written by later balance loads (refreshBonusesBalance). Both holders are merged in onCreate
     * to update currentBalance, so either path updates the shown balance.
     */
    private val cardBalanceResult = StateHolder<Balance>()
    private val filtersApplied = EventRelay<Unit>()
    /**
     * Plain copy of the selection. filtersApplied and the empty-query branch of charSequenceEvents
     * read it, while searches read selectedFiltersState. setFilters updates both, but
     * filterClickEvents updates only the state relay.
     */
    private var selectedFilters: List<Search.Filter> = listOf()
    /**
     * Nothing in this class writes it. filtersApplied reads its current value to build the list
     * shown in the filter picker.
     */
    private var availableFilters = StateRelay<List<Search.Filter>>(listOf())
    private val filtersResult = SharedRelay<List<Search.Filter>>()

    private val brivoZoServices = StateHolder<List<BrivoZoService>>()
    private val brivoZoCards = SharedRelay<List<BrivoZoService.Card>>()

    private val sectionClicks = EventRelay<String>()
    private val smartBannerActions = EventRelay<Pair<SmartBanner, SmartBannerAction>>()
    private val smartBannerFeedbacks = EventRelay<Pair<SmartBanner, SmartBannerFeedback>>()
    private val smartBannerLikes = EventRelay<SmartBanner>()
    private val smartBannerDislikes = EventRelay<SmartBanner>()
    private val homeClicks = EventRelay<Unit>()
    private val moreClicks = EventRelay<Unit>()
    private val reloadClicks = EventRelay<Unit>()
    private val balanceRequests = EventRelay<Unit>()
    private val cityChanges = EventRelay<Unit>()
    private val emptyQueryEvents = SharedRelay<Unit>()
    private val clearQueryEvents = SharedRelay<Unit>()
    private val clearEvents = SharedRelay<Unit>()
    private val gameLinks = StateHolder<GameLink>()
    private val compilationEvents = EventRelay<CompilationCallbackData>()
    private val mainBlockEvents = EventRelay<MainBlockCallbackData>()
    private val offerBlockCallbacks = EventRelay<OfferBlockCallbackData>()
    private val mainBlockCallbacks = EventRelay<MainBlockCallbackData>()
    private val mainBlockTypeEvents = EventRelay<MainBlockType>()
    private val filterEvents = EventRelay<Search.Filter>()
    private val filterSelectionEvents = StateRelay<Search.Filter>()
    private val deeplinkEvents = SharedRelay<String>()
    private val smartBannerState = StateRelay<Boolean>(false)
    /**
     * A value of -1 means no balance has arrived yet. loadBalance uses it to choose between the
     * first load and a refresh, and the balance log in onCreate skips it.
     */
    private val currentBalance = StateRelay<Number>(-1)
    private val cityPositionState = StateRelay<City.CityPosition>()
    private val emptyEvents = SharedRelay<Unit>()
    private val errorEvents = SharedRelay<ErrorMessage>()
    private val refreshEvents = EventRelay<Unit>()
    private val charSequenceEvents = EventRelay<CharSequence>()
    /**
     * Holds the last query that was accepted. It changes only when the input becomes empty or
     * reaches three characters, so typing one or two characters leaves the previous query in place
     * for applySearch.
     */
    private val searchQuery = StateRelay("")
    private val selectedFiltersState = StateRelay<List<Search.Filter>>(listOf())
    private val partnerEvents = EventRelay<Partner>()
    private val couponEvents = EventRelay<Search.Coupon>()
    private val offerEvents = EventRelay<Offer>()
    private val lanbeZaEvents = EventRelay<Search.LanbeZa>()
    private val smartBannerListEvents = EventRelay<List<SmartBanner>>()
    private val filterClickEvents = EventRelay<Search.Filter>()
    private val searchResults = StateHolder<Search>()
    private val smartBannerStateHolder = StateHolder<List<SmartBanner>>()
    /**
     * Banners already reported as OPENED. Membership depends on how SmartBanner implements equals
     * and hashCode.
     */
    private val shownSmartBanners = mutableSetOf<SmartBanner>()
    /**
     * Keeps onResume from starting a second banner request until onPause clears it.
     */
    private var smartBannersRequested: Boolean = false

    /**
     * Starts as an already disposed handle, so onPause can dispose it even before any banner
     * request was made.
     */
    private var disposable: io.reactivex.disposables.Disposable = Disposables.disposed()

    /**
     * The state relay is written before applySearch, because searchWithQuery reads the filter ids
     * from selectedFiltersState. For example, setting filters with ids a and b while the query is
     * "pizza" searches "pizza" with ["a", "b"].
     */
    fun setFilters(filters: List<Search.Filter>) {
        sendState(selectedFiltersState, filters)
        this.selectedFilters = filters
        applySearch()
    }

    fun setBlockIndex(index: Int) {
        blockIndex = index
    }

    fun getBlockIndex() = blockIndex

    fun getMainBlocks(): StateHolder<MainBlockStruct> {
        return mainBlocks
    }

    fun getBonusesBalanceResult(): StateHolder<Balance> {
        return bonusesBalanceResult
    }

    fun getCardBalanceResult(): StateHolder<Balance> {
        return cardBalanceResult
    }

    fun getSelectedFilters(): List<Search.Filter> {
        return selectedFilters
    }

    fun getAvailableFilters(): StateRelay<List<Search.Filter>> {
        return availableFilters
    }

    fun getFiltersResult(): SharedRelay<List<Search.Filter>> {
        return filtersResult
    }

    fun getBrivoZoServices(): StateHolder<List<BrivoZoService>> {
        return brivoZoServices
    }

    fun getBrivoZoCards(): SharedRelay<List<BrivoZoService.Card>> {
        return brivoZoCards
    }

    fun getSmartBannerActions(): EventRelay<Pair<SmartBanner, SmartBannerAction>> {
        return smartBannerActions
    }

    fun getSmartBannerFeedbacks(): EventRelay<Pair<SmartBanner, SmartBannerFeedback>> {
        return smartBannerFeedbacks
    }

    fun getSmartBannerLikes(): EventRelay<SmartBanner> {
        return smartBannerLikes
    }

    fun getSmartBannerDislikes(): EventRelay<SmartBanner> {
        return smartBannerDislikes
    }

    fun getHomeClicks(): EventRelay<Unit> {
        return homeClicks
    }

    fun getReloadClicks(): EventRelay<Unit> {
        return reloadClicks
    }

    fun getBalanceRequests(): EventRelay<Unit> {
        return balanceRequests
    }

    fun getCityChanges(): EventRelay<Unit> {
        return cityChanges
    }

    fun getEmptyQueryEvents(): SharedRelay<Unit> {
        return emptyQueryEvents
    }

    fun getClearQueryEvents(): SharedRelay<Unit> {
        return clearQueryEvents
    }

    fun getClearEvents(): SharedRelay<Unit> {
        return clearEvents
    }

    fun getGameLinks(): StateHolder<GameLink> {
        return gameLinks
    }

    fun getCompilationEvents(): EventRelay<CompilationCallbackData> {
        return compilationEvents
    }

    fun getMainBlockEvents(): EventRelay<MainBlockCallbackData> {
        return mainBlockEvents
    }

    fun getOfferBlockCallbacks(): EventRelay<OfferBlockCallbackData> {
        return offerBlockCallbacks
    }

    fun getMainBlockCallbacks(): EventRelay<MainBlockCallbackData> {
        return mainBlockCallbacks
    }

    fun getMainBlockTypeEvents(): EventRelay<MainBlockType> {
        return mainBlockTypeEvents
    }

    fun getFilterEvents(): EventRelay<Search.Filter> {
        return filterEvents
    }

    fun getFilterSelectionEvents(): StateRelay<Search.Filter> {
        return filterSelectionEvents
    }

    fun getDeeplinkEvents(): SharedRelay<String> {
        return deeplinkEvents
    }

    fun getEmptyEvents(): SharedRelay<Unit> {
        return emptyEvents
    }

    fun getErrorEvents(): SharedRelay<ErrorMessage> {
        return errorEvents
    }

    fun getCharSequenceEvents(): EventRelay<CharSequence> {
        return charSequenceEvents
    }

    fun getSearchQuery(): StateRelay<String> {
        return searchQuery
    }

    fun getPartnerEvents(): EventRelay<Partner> {
        return partnerEvents
    }

    fun getCouponEvents(): EventRelay<Search.Coupon> {
        return couponEvents
    }

    fun getOfferEvents(): EventRelay<Offer> {
        return offerEvents
    }

    fun getLanbeZaEvents(): EventRelay<Search.LanbeZa> {
        return lanbeZaEvents
    }

    fun getSmartBannerListEvents(): EventRelay<List<SmartBanner>> {
        return smartBannerListEvents
    }

    fun getFilterClickEvents(): EventRelay<Search.Filter> {
        return filterClickEvents
    }

    fun getSearchResults(): StateHolder<Search> {
        return searchResults
    }

    fun getSmartBannerStateHolder(): StateHolder<List<SmartBanner>> {
        return smartBannerStateHolder
    }

    private fun loadBrivoZoServices() {
        // The services list lands in brivoZoServices, which the BRIVOZO card lookup in
        // mainBlockCallbacks reads later.
        brivoZoServicesWithAppsUseCase.subscribe(observeResult(brivoZoServices)).addDisposableRef()
    }

    private fun getScreenTitle() = "Экран Для Вас"

    /**
     * Every search goes through here. It logs the query as a labeled event, reports it to the
     * analytics helper and posts an RTDM message on the IO scheduler without observing the
     * outcome. It then runs SearchUseCase and routes the result into searchResults.
     */
    private fun searchWithQuery(query: String, searchType: SearchUseCase.SearchType, filtersIds: List<String>) {
        trackLabeledEvent(
            getSectionName(), "Нажатие кнопки Поиска",
            listOf(query)
        )
        appMetricaHelper.reportSearch(query)
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.SearchCoupon(query)).subscribeOn(Schedulers.io()).subscribe()
        searchUseCase.params(SearchUseCase.Params(query, searchType, filtersIds)).subscribe(observeResult(searchResults)).addDisposableRef()
    }

    private fun getSectionName() = "Раздел \"Для Вас\""

    /**
     * Every search in this class uses TYPE_ALL.
     */
    private fun getSearchType(): SearchUseCase.SearchType {
        return SearchUseCase.SearchType.TYPE_ALL
    }

    /**
     * Same use case as loadBonusesBalance, but the result goes to cardBalanceResult.
     */
    private fun refreshBonusesBalance() {
        getBonusesBalanceUseCase.subscribe(observeResult(cardBalanceResult)).addDisposableRef()
    }

    private fun loadBonusesBalance() {
        getBonusesBalanceUseCase.subscribe(observeResult(bonusesBalanceResult)).addDisposableRef()
    }

    /**
     * Central refresh used by setFilters, reload clicks, clearing the query with filters set, and
     * city changes.
     */
    private fun applySearch() {
        // An empty query shows the recommendation blocks. Any other query reruns the search with
        // the selected filter ids; for example, query "кофе" with one filter of id 5 searches
        // "кофе" with ["5"].
        if (searchQuery.value.isEmpty()) {
            loadMainBlocks()
        }
        else {
            searchWithQuery(
                searchQuery.value,
                getSearchType(),
                selectedFiltersState.value.map { it.id }
            )
        }
        // A missing banner state counts as INITIAL. The banner request is skipped while one is
        // still LOADING. onResume also returns early while smartBannersRequested is true, so
        // banners are actually fetched again only after onPause has reset the flag.
        if (smartBannerStateHolder.state.getOrDefault(BaseViewModel.LoadState.INITIAL) != BaseViewModel.LoadState.LOADING) {
            onResume()
        }
        // The balance is refreshed on every applySearch, whichever branch ran above.
        loadBalance()
    }

    private fun loadMainBlocks() {
        getBlocksForYouUseCase.params(GetBlocksForYouUseCase.Params()).subscribe(observeResult(mainBlocks)).addDisposableRef()
    }

    private fun loadBalance() {
        // Example: before any balance arrives the value is -1, so the first load fills
        // bonusesBalanceResult. Once a balance such as 150 has been stored, later calls refresh
        // into cardBalanceResult instead.
        if (currentBalance.value == -1) {
            loadBonusesBalance()
        }
        else {
            refreshBonusesBalance()
        }
    }

    /**
     * Logs the screen view, starts loading blocks and services, then registers a binding for each
     * input relay. Bindings only react to events sent after they are registered.
     */
    fun onCreate() {
        trackLabeledEvent(
            getSectionName(), "Просмотр экрана",
            listOf(getScreenTitle())
        )
        appMetricaHelper.forYouScreenOpened()
        loadMainBlocks()
        loadBrivoZoServices()

        bindEvent(balanceRequests) {
            loadBalance()
        }

        bindEvent(reloadClicks) {
            applySearch()
        }

        bindEvent(smartBannerActions) {
            // A deeplink action also emits its URL as a replayed event. The navigation helper is
            // still called for every action, including deeplinks.
            if (it.second is DeeplinkAction) {
                sendReplay(deeplinkEvents, (it.second as DeeplinkAction).deeplinkUrl)
            }
            smartBannerClicksHelper.performNavigation(it.first, WidgetId.MAIN) { screen ->
                navigate(screen)
            }
        }

        bindEvent(smartBannerFeedbacks) {
            // Sends the feedback to the use case without observing the result; likes and dislikes
            // below follow the same pattern with a fixed feedback value.
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it.first, it.second)).subscribe()
        }

        bindEvent(smartBannerLikes) {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.LIKE)
                ).subscribe()
        }

        bindEvent(smartBannerDislikes) {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.DISLIKE)
                ).subscribe()
        }

        // Each banner is reported as opened only once per view model
        bindEvent(smartBannerListEvents) {
            // A banner is added to the set right after its OPENED report is started, so the same
            // banner arriving in later lists is skipped.
            it.forEach { banner ->
                if (!shownSmartBanners.contains(banner)) {
                    reactToSmartbannerUseCase.params(
                            ReactToSmartbannerUseCase.Params(banner, SmartBannerFeedback.OPENED)
                        ).subscribe()
                    shownSmartBanners.add(banner)
                }
            }
        }

        bindEvent(sectionClicks) {
            trackLabeledEvent(
                getSectionName(), "Нажатие на раздел",
                listOf("sectionName:$it")
            )
        }

        bindEvent(charSequenceEvents) {
            // Input equal to the stored query is ignored. Example: typing "ab" after "" stores
            // nothing and starts no search; "abc" stores the query and searches; clearing the text
            // stores "", emits clearQueryEvents and then either emptyQueryEvents or a refresh.
            if (searchQuery.value != it.toString()) {
                if (it.isEmpty()) {
                    sendState(searchQuery, it.toString())
                    sendReplay(clearQueryEvents, Unit)
                    if (selectedFilters.isEmpty()) {
                        sendReplay(emptyQueryEvents, Unit)
                    }
                    else {
                        // searchQuery is already empty at this point, so applySearch takes its
                        // block-loading branch, not the search branch.
                        applySearch()
                    }
                }
                // Search starts from three characters
                if (it.length >= 3) {
                    sendState(searchQuery, it.toString())
                    searchWithQuery(
                        it.toString(),
                        getSearchType(),
                        selectedFiltersState.value.map { filter -> filter.id }
                    )
                }
            }
        }

        bindEvent(filtersApplied) {
            // Filters with a null or empty title are dropped.
            val newList = mutableListOf<Search.Filter>()
            // map { it } copies the list but not the filter objects, so the isSelected flags set
            // below change the same instances that availableFilters holds.
            availableFilters
                .value
                .map { it }
                .filter {
                    !it.title.isNullOrEmpty()
                }
                .forEach {
                    newList.add(it)
                }
            // Matching is by id. Example: if available filters have ids 1, 2, 3 and the selected
            // list has id 2, only filter 2 ends up with isSelected true.
            val set = selectedFilters.map { it.id }
            newList.forEach {
                it.isSelected = set.contains(it.id)
            }
            sendReplay(filtersResult, newList)
        }

        bindEvent(couponEvents) {
            navigate(CouponFragment.newMainInstance(it.categoryId, it.id))
        }
        bindEvent(partnerEvents) {
            // A partner with a null id produces no navigation.
            it.id?.let { id ->
                navigate(PartnerDetailsFragment.newInstance(id.toLong()))
            }
        }
        bindEvent(offerEvents) {
            navigate(OfferFragment.newInstance(it.id, false))
        }
        bindEvent(lanbeZaEvents) {
            navigate(CouponFragment.newLanbeZaInstance(it.sectionId, it.id))
        }
        // Replaces the selection with just the clicked filter and searches with the current query.
        // The query may be empty here, because this path bypasses applySearch's empty-query check.
        bindEvent(filterClickEvents) {
            sendState(selectedFiltersState, listOf(it))
            searchWithQuery(searchQuery.value, getSearchType(), listOf(it.id))
        }

        // Both balance holders feed one stream, so the first load and later refreshes both update
        // currentBalance with the bonuses value.
        bonusesBalanceResult.getData().observable.mergeWith(cardBalanceResult.getData().observable).bindObservable {
            sendState(currentBalance, it.bonuses)
        }

        bindEvent(homeClicks) {
            trackLabeledEvent(
                getSectionName(), "Переход в раздел",
                listOf("Раздел: Главный Экран")
            )
            navigate(MainBottomBarFragment.newScreen(R.id.actionHome))
        }

        // Only the first balance value received is logged, skipping the -1 placeholder.
        currentBalance.observable.filter { it != -1 }.take(1).bindObservable {
            logEvent("Balance", bundleOf("value" to it))
        }

        bindEvent(cityChanges) {
            // The screen reloads only when a city position was recorded earlier and the stored
            // preference now differs from it. The first event, with nothing recorded, only emits
            // emptyEvents. Example: first event stores position A; a later event with preference B
            // reloads and then stores B.
            if (cityPositionState.hasValue() && preferences.cityPosition != cityPositionState.value) {
                applySearch()
            }
            else {
                sendReplay(emptyEvents, Unit)
            }
            preferences.cityPosition?.let { position ->
                sendState(cityPositionState, position)
            }
        }

        bindEvent(mainBlockEvents) {
            when (it.type) {
                MainBlockType.GAMES -> {
                    val params = ContinueGameUseCase.Params(it.id)
                    // The continuation link goes into gameLinks, and the bindState at the end of
                    // onCreate opens the game from it.
                    continueGameUseCase.params(params).subscribe(observeResult(gameLinks))
                }
                MainBlockType.COUPONS -> {
                    // split always yields at least one element. Example: "12/34" gives category 12
                    // and id 34; "7" gives 7 for both; a non-numeric part falls back to 0.
                    val data = it.id.split("/")
                    if (data.isNotEmpty()) {
                        val categoryId = data.first().toLongOrNull() ?: 0L
                        val id = data.last().toLongOrNull() ?: 0L
                        navigate(CouponFragment.newMainInstance(categoryId, id))
                    }
                }
                MainBlockType.OFFERS -> {
                    // A non-numeric id becomes 0.
                    val id = it.id.toLongOrNull() ?: 0L
                    navigate(OfferFragment.newInstance(id, false))
                }
                MainBlockType.CHARITY -> {
                    // The charity id is passed through as a string, together with the empty
                    // CharityInfo value.
                    navigate(CharityDetailsFragment.newInstance(it.id, CharityInfo.EMPTY))
                }
                MainBlockType.COMPILATIONS -> {
                    val id = it.id.toIntOrNull() ?: 0
                    navigate(
                        CompilationsFragment.newMainInstance(id)
                    )
                }
                else -> {}
            }
        }

        bindEvent(offerBlockCallbacks) {
            when (it.offerType) {
                OfferBlockType.COUPON -> {
                    // Same "section/id" parsing as the coupon blocks, but it opens the LanbeZa
                    // variant of the coupon screen.
                    val data = it.id.split("/")
                    if (data.isNotEmpty()) {
                        val sectionId = data.first().toLongOrNull() ?: 0L
                        val id = data.last().toLongOrNull() ?: 0L
                        val fragment = CouponFragment.newLanbeZaInstance(sectionId, id)
                        navigate(fragment)
                    }
                }
                OfferBlockType.STOCK -> {
                    val id = it.id.toLongOrNull() ?: 0L
                    // STOCK opens the offer screen with true as its second argument; every other
                    // offer path in this class passes false.
                    navigate(OfferFragment.newInstance(id, true))
                }
                else -> {}
            }
        }

        bindEvent(mainBlockCallbacks) { data ->
            if (data.type == MainBlockType.BRIVOZO) {
                // Only BRIVOZO callbacks are handled. An empty id opens the info screen. Otherwise
                // the card with that id is searched across all loaded services; if the services
                // have not loaded yet or no card matches, nothing is emitted.
                if (data.id.isEmpty()) {
                    navigate(BrivoZoInfoFragment.create())
                }
                else {
                    brivoZoServices.getData().takeIf { it.hasValue() }?.value?.flatMap { service -> service.cards }
                        ?.firstOrNull { card ->
                            card.id == data.id.toLong()
                        }?.let { card ->
                            sendReplay(brivoZoCards, listOf(card))
                        }
                }
            }
        }

        // Maps compilation items to screens. A DEEPLINK id is re-emitted as a deeplink URL, and a
        // URL id opens in a custom tab.
        bindEvent(compilationEvents) {
            when (it.type) {
                CompilationType.PARTNER -> {
                    val id = it.id.toLongOrNull() ?: 0L
                    navigate(PartnerDetailsFragment.newInstance(id))
                }
                CompilationType.OFFER -> {
                    val id = it.id.toLongOrNull() ?: 0L
                    navigate(OfferFragment.newInstance(id, false))
                }
                CompilationType.COUPON -> {
                    val data = it.id.split("/")
                    if (data.isNotEmpty()) {
                        val categoryId = data.first().toLongOrNull() ?: 0L
                        val id = data.last().toLongOrNull() ?: 0L
                        navigate(CouponFragment.newMainInstance(categoryId, id))
                    }
                }
                CompilationType.CHARITY -> {
                    navigate(CharityListFragment.createScreen())
                }

                CompilationType.COMPILATION -> {
                    val id = it.id.toIntOrNull() ?: 0
                    navigate(
                        CompilationsFragment.newMainInstance(id)
                    )
                }
                CompilationType.DEEPLINK -> {
                    sendReplay(
                        deeplinkEvents,
                        it.id
                    )
                }
                CompilationType.URL -> {
                    navigate(CustomTabLink(it.id))
                }
                else -> {}
            }
        }

        bindEvent(mainBlockTypeEvents) {
            // Label appended to the "section opened" analytics event. Types not listed below keep
            // it empty, and the event is still logged.
            var target = ""
            when (it) {
                MainBlockType.GAMES -> {
                    target = context.getString(R.string.all_services_games_title) ?: ""
                    appMetricaHelper.gamesSectionClicked()
                    navigate(
                        MainBottomBarFragment.newScreen(R.id.actionGames)
                    )
                }
                MainBlockType.COUPONS -> {
                    target = context.getString(R.string.all_services_coupons_title) ?: ""
                    appMetricaHelper.couponsSectionClicked()
                    navigate(
                        MainBottomBarFragment.newScreen(R.id.actionCoupons)
                    )
                }
                MainBlockType.OFFERS -> {
                    target = context.getString(R.string.all_services_partners_title) ?: ""
                    appMetricaHelper.partnersSectionClicked()
                    navigate(PartnersFragment.toScreen(isRoot = false))
                }
                MainBlockType.CHARITY -> {
                    target = context.getString(R.string.all_services_charity_title) ?: ""
                    appMetricaHelper.charitySectionClicked()
                    navigate(CharityListFragment.createScreen())
                }
                // Opens the same partners screen as OFFERS and differs only in the analytics call
                // and label.
                MainBlockType.MAP_PARTNERS -> {
                    target = "Нажатие на кнопку посмотреть на карте"
                    appMetricaHelper.mapPartnersClicked()
                    navigate(PartnersFragment.toScreen(isRoot = false))
                }
                MainBlockType.LANBEZA -> {
                    target = context.getString(R.string.all_services_lanbeza_title) ?: ""
                    navigate(LanbeZaFragment.createPresenterFactory())
                }
                else -> {}
            }
            trackLabeledEvent(
                getSectionName(),
                "Переход в раздел $target",
                emptyList()
            )
        }

        bindEvent(filterEvents) {
            trackLabeledEvent(
                getSectionName(), "Нажатие на горизонтальный фильтр",
                listOf(it.title?.trim().toString())
            )
            sendState(filterSelectionEvents, it)
        }

        // Each new game link from continueGameUseCase opens the game screen with that link and
        // game id.
        bindState(gameLinks.getData()) {
            navigate(GameFragment.newScreen(it.gameLink, it.gameId))
        }
    }

    /**
     * Resets the banner list to empty each time the screen starts, before any new request in
     * onResume.
     */
    override fun onStart() {
        sendState(smartBannerStateHolder.getData(), listOf())
    }

    /**
     * Requests RECOMMENDATIONS banners once. The subscription is kept both in the shared
     * disposables and in disposable, so onPause can cancel just this request.
     */
    override fun onResume() {
        if (smartBannersRequested) {
            return
        }
        smartBannersRequested = true
        val subscription = getScreenSmartbannersUseCase.params(BannerClaimant.RECOMMENDATIONS).subscribe(observeResult(smartBannerStateHolder))
        subscription.addDisposableRef()
        disposable = subscription
    }

    override fun onPause() {
        // The base calls onPause once, when the screen is created, so the bindings of onCreate run here.
        onCreate()
        // Cancelling the request and clearing the flag lets the next onResume fetch banners again.
        disposable.dispose()
        smartBannersRequested = false
    }

    companion object
}
