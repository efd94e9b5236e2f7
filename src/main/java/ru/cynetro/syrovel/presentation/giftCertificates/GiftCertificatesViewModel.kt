/*
 * Drives the gift-certificate screen. It loads offer blocks page by page through a Paginator, and
 * each page response also publishes banner blocks and the available filters into relays. When a
 * search term is set, it uses the search use case instead of the paginator. updateFilters and
 * updateSort change the state that the page loader reads, then reload. onPause binds the UI event
 * relays and merges the two balance holders into currentBalance, whose -1 starting value marks
 * "not loaded yet".
 */
package ru.cynetro.syrovel.presentation.giftCertificates

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.giftCertificates.BannerBlock
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesBlockType
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesSort
import ru.cynetro.syrovel.domain.entities.giftCertificates.OfferBlock
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionType
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase
import app.giftcertificate.GiftCertificateDetailFragment
import app.core.di.MainBottomBarFragment
import app.onboarding.OnboardingSectionFragment

class GiftCertificatesViewModel(
    private val giftCertificatesUseCase: GetGiftCertificatesUseCase,
    private val bonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val searchUseCase: SearchUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences,
    private val onboardingSectionPref: OnboardingSectionPref
) : BaseViewModel(preferences), LifecycleObserver {

    var pageNumber = 0

    var sort: GiftCertificatesSort? = null
        private set

    var filters: List<Filter> = emptyList()
        private set

    /**
     * Pages are requested with pageSize 100. loadPage reads filters and sort at request time, so
     * changes made by updateFilters or updateSort apply to the next request.
     */
    val offerPaginator = Paginator(
        request = object : PageLoader<OfferBlock> {
            override fun loadPage(page: Int, pageSize: Int): Observable<out Collection<OfferBlock>> {
                // Filter values are strings converted with toInt, so a non-numeric value throws
                // while the request params are being built.
                val ids = filters.map { it.value.toInt() }
                val params = GetGiftCertificatesUseCase.Params(
                    filters = ids,
                    fieldSort = sort?.let { it.getFieldSortString() },
                    directionSort = sort?.let { it.getDirectionSortString() },
                    limit = page,
                    offset = pageSize
                )
                // A new list is made for each loadPage call, so pages never share collected
                // offers.
                val data = ArrayList<OfferBlock>()

                return giftCertificatesUseCase
                    .createObservable(params)
                    .map { giftCertificates ->
                        filtersSubject.sendState(giftCertificates.filters)

                        giftCertificates
                            .blocks
                            .map {
                                // The result of this map is discarded, and the when runs only for
                                // its side effects. A later banner block in the same response
                                // replaces an earlier one in bannerBlocks. The casts are
                                // unchecked, and other block types are ignored.
                                when (it.blockType) {
                                    GiftCertificatesBlockType.BANNER_BLOCK -> {
                                        bannerBlocks.sendState(
                                            it.items as List<BannerBlock>
                                        )
                                    }
                                    GiftCertificatesBlockType.OFFER_BLOCK -> data.addAll(
                                        it.items as List<OfferBlock>
                                    )
                                    else -> Unit
                                }
                            }
                        // Only offers are returned. For example, a response with a 2-item banner
                        // block and offer blocks of 3 and 4 items yields 7 offers.
                        data
                    }
                    .doOnError { error ->
                        errorMessage.sendReplay(errorParser.parse(error))
                    }
                    .compose(ioToMainTransformer())
            }
        },
        pageSize = 100
    )

    val applyFiltersTrigger = EventRelay<Unit>()

    val filtersSubject: StateRelay<List<Filter>> = StateRelay(emptyList())

    val filtersSelected = SharedRelay<List<Filter>>()

    val bannerBlocks: StateRelay<List<BannerBlock>> = StateRelay(emptyList())

    val loadingState = StateRelay(false)

    val errorMessage = SharedRelay<ErrorMessage>()

    val refreshTrigger = EventRelay<Unit>()

    val navigateHomeTrigger = EventRelay<Unit>()

    private val loadMoreTrigger = EventRelay<Unit>()

    val offerClicks = EventRelay<Entity>()

    val retryTrigger = EventRelay<Unit>()

    val cityChangeTrigger = EventRelay<Unit>()

    val clearSearchTrigger = SharedRelay<Unit>()

    val searchQueryEvent = SharedRelay<String>()

    val bonusesBalanceResult = StateHolder<Balance>()

    val currentBalanceResult = StateHolder<Balance>()

    /**
     * -1 means no balance has arrived yet; the merged balance streams in onPause replace it.
     */
    private val currentBalance = StateRelay<Number>(-1)

    private val cityPosition = StateRelay<City.CityPosition>()

    val cityPickerRequest = SharedRelay<Unit>()

    val searchInput = EventRelay<CharSequence>()

    val searchTerm = StateRelay("")

    /**
     * This holds the same selection as filters, but the search path reads it and sends the raw
     * string values.
     */
    private val selectedFilters = StateRelay<List<Filter>>(emptyList())

    val searchState = StateHolder<Search>()

    fun updateFilters(filters: List<Filter>) {
        // Both copies are updated before reloading, so the paginator and the search both see the
        // new selection.
        selectedFilters.sendState(filters)
        this.filters = filters
        reloadOffers()
    }

    fun updateSort(sort: GiftCertificatesSort?) {
        // A null argument is replaced by a default sort but triggers no reload, so the new sort
        // only applies at the next reload.
        this.sort = sort ?: GiftCertificatesSort()
        sort?.let { reloadOffers() }
    }

    private fun updateContent() {
        // The first load fills bonusesBalanceResult. Once any balance has reached currentBalance,
        // later loads go to currentBalanceResult. Both feed the same relay.
        if (currentBalance.value == -1) loadBonusesBalance() else loadCurrentBalance()
    }

    private fun searchCertificates(
        certificateName: String,
        searchType: SearchUseCase.SearchType = SearchUseCase.SearchType.GIFT_CERTIFICATES,
        filter: List<String>
    ) {
        // Each search is reported to analytics, AppMetrica and RTDM before the request starts. The
        // RTDM post runs on the io scheduler with no result handling.
        trackLabeledEvent(
            category = "Раздел \"Подарочные сертификаты\"",
            action = "Нажатие кнопки Поиска",
            label = listOf(certificateName)
        )

        appMetricaHelper.reportGiftCertificatesSearch(certificateName)
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.SearchGiftCertificate(certificateName))
            .subscribeOn(Schedulers.io())
            .subscribe()
        val searchParams = SearchUseCase.Params(
            request = certificateName,
            searchType = searchType,
            filterId = filter
        )
        // Results land in searchState, and the subscription is registered through
        // addDisposableRef.
        searchUseCase.params(searchParams).subscribeUseCase(observeResult(searchState)).addDisposableRef()
    }

    private fun loadBonusesBalance() {
        bonusesBalanceUseCase.subscribeUseCase(observeResult(bonusesBalanceResult)).addDisposableRef()
    }

    private fun showOnboarding() {
        val onboardingType = OnboardingSectionType.GIFT_CERTIFICATES
        // The onboarding screen is pushed on every resume for as long as firstRun returns true for
        // this section type.
        val needShow = onboardingSectionPref.firstRun(onboardingType)
        // Проверка на показ онбоардинга
        if (needShow) pushSecondaryRoute(
            OnboardingSectionFragment.createScreen(
                type = onboardingType,
                startPosition = null,
                autoScrollDelaySec = null,
                closeCallback = null
            )
        )
    }

    private fun loadCurrentBalance() {
        bonusesBalanceUseCase.subscribeUseCase(observeResult(currentBalanceResult)).addDisposableRef()
    }

    private fun reloadOffers() {
        // An empty search term reloads the paginated list. Otherwise the current term is searched
        // again with the selected filters. In both cases the balance is refreshed.
        if (searchTerm.value.isEmpty()){
            resetPaginator()
        } else {
            searchCertificates(
                certificateName = searchTerm.value,
                searchType = SearchUseCase.SearchType.GIFT_CERTIFICATES,
                filter = selectedFilters.value.map { it.value }
            )
        }
        updateContent()
    }

    /**
     * resetPaginator runs many times, so this flag keeps the loading-state binding from being
     * attached more than once.
     */
    private var loadingObserved = false

    private fun resetPaginator() {
        offerPaginator.requestFirstPage()
        // loadingState mirrors the paginator's loading flag; it is bound once.
        if (!loadingObserved) {
            loadingObserved = true
            offerPaginator.observeLoading().bindObservable {
                loadingState.sendState(it)
            }
        }
    }

    override fun onResume() {
        showOnboarding()
    }

    override fun onPause() {
        // Screen analytics, the first page request, the balance load and all event bindings start
        // from this callback.
        appMetricaHelper.reportGiftCertificatesScreen()
        trackLabeledEvent(
            category = "Раздел \"Подарочные сертификаты\"",
            action = "Просмотр экрана",
            label = listOf("Экран \"Подарочные сертификаты\"")
        )
        resetPaginator()
        updateContent()

        bindEvent(retryTrigger) {
            reloadOffers()
        }

        bindEvent(offerClicks) {
            // A BannerBlock or OfferBlock gives its id directly, and a Search.Certificate gives
            // its id as a string. Any other entity gives an empty string, which is still passed to
            // the detail screen.
            val id = when (it) {
                is BannerBlock -> {
                    trackLabeledEvent(
                        category = "Раздел \"Подарочные сертификаты\"",
                        action = "Нажатие на баннер",
                        label = listOf("${it.title}, ${it.id}")
                    )
                    it.id
                }
                is OfferBlock -> {
                    trackLabeledEvent(
                        category = "Раздел \"Подарочные сертификаты\"",
                        action = "Нажатие на карточку сертификата",
                        label = listOf("${it.name}, ${it.seller?.name}")
                    )
                    it.id
                }
                is Search.Certificate -> {
                    trackLabeledEvent(
                        category = "Раздел \"Подарочные сертификаты\"",
                        action = "Нажатие на карточку сертификата",
                        label = listOf("${it.title}, ${it.partnerName}, ${it.price}")
                    )
                    it.id.toString()
                }
                else -> ""
            }
            pushSecondaryRoute(GiftCertificateDetailFragment.newInstance(id!!))
        }

        bindEvent(searchInput) { query ->
            if (searchTerm.value != query.toString()) {
                if (query.isEmpty()) {
                    searchTerm.sendState(query.toString())
                    clearSearchTrigger.sendReplay(Unit)
                    reloadOffers()
                }
                if (query.count() >= 3) {
                    searchTerm.sendState(query.toString())
                    searchCertificates(query.toString(), SearchUseCase.SearchType.GIFT_CERTIFICATES, selectedFilters.value.map { it.value })
                }
            }
        }

        bindEvent(applyFiltersTrigger) {
            // Filters with a null or empty name are dropped. Each remaining filter is marked
            // selected when its value appears in the current filters; this mutates the objects
            // held in filtersSubject. The result is replayed to filtersSelected.
            filtersSubject
                .value
                .filter { !it.name.isNullOrEmpty() }
                .onEach { filter ->
                    filter.isSelected = filters.map { it.value }.contains(filter.value)
                }
                .also { sendReplay(filtersSelected, it) }
        }

        // Whichever balance holder emits updates currentBalance, which also switches updateContent
        // from the bonuses load to the current-balance load.
        bonusesBalanceResult.getData().observable
            .mergeWith(currentBalanceResult.getData().observable).bindObservable {
            currentBalance.sendState(it.bonuses)
        }

        bindEvent(refreshTrigger) {
            // A refresh restarts the paginator directly, ignoring any active search term.
            offerPaginator.restart()
        }

        bindEvent(loadMoreTrigger) {
            offerPaginator.requestNextPage()
        }

        bindEvent(navigateHomeTrigger) {
            trackLabeledEvent(
                category = "Раздел \"Подарочные сертификаты\"",
                action = "Переход в раздел",
                label = listOf("Раздел: Главный Экран")
            )
            pushSecondaryRoute(MainBottomBarFragment.newScreen(R.id.actionHome))
        }

        // Only the first real balance is logged, because the -1 marker is filtered out and take(1)
        // ends the stream.
        currentBalance.observable.filter { it != -1 }.take(1).bindObservable {
            logEvent("Balance", bundleOf("value" to it))
        }

        bindEvent(cityChangeTrigger) {
            // The list reloads only when a city position was recorded earlier and the stored
            // preference differs from it. The first trigger, or an unchanged city, requests the
            // city picker instead. For example, the first trigger has no recorded value, so the
            // picker opens and the current preference is then recorded.
            if (cityPosition.hasValue() && preferences.cityPosition != cityPosition.value) {
                reloadOffers()
            } else {
                cityPickerRequest.sendReplay(Unit)
            }
            preferences.cityPosition?.let { cityPosition.sendState(it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The paginator is disposed after the base class cleanup has run.
        offerPaginator.dispose()
    }
}
