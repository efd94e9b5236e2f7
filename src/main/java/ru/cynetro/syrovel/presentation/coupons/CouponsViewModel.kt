/*
 * Drives a coupons screen: a Paginator pages coupon blocks from GetCouponsUseCase, a text search
 * replaces paging while searchText is non-empty, and the bonus balance and screen smart banners
 * load alongside. Setting filters or currencyToggles calls applySearch, which chooses paging or
 * search, restarts the banner load unless one is running, and reloads the balance. Each coupon
 * page also carries the server's filter and currency-toggle lists, which are pushed into
 * filtersSubject and currencyTogglesSubject. onPause binds the UI event relays to navigation,
 * analytics and banner feedback calls. onStart cancels the banner subscription and clears its busy
 * flag so the next onResume can load banners again.
 */
package ru.cynetro.syrovel.presentation.coupons

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver as j_2
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.coupon.CouponFragment
import coupons.ProductListType
import app.ui.helpers.SmartBannerNavigator
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.di.offers.OfferFragment
import app.questlist.di.PartnerDetailsFragment
import ru.cynetro.syrovel.data.preferences.CouponsSectionPref
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CurrencyToggle
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase
import ru.melrano.syrovel.R

class CouponsViewModel(
    private val getCouponsUseCase: GetCouponsUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val searchUseCase: SearchUseCase,
    private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    private val smartBannerClicksHelper: SmartBannerNavigator,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences,
    private val couponsSectionPref: CouponsSectionPref
) : BaseViewModel(preferences), j_2 {

    var currentPage: Int = 0

    /**
     * Each page request reads widgetId, filters and currencyToggles at call time, so
     * blocks.restart() after any of them changes fetches with the new values; pages hold 20
     * blocks.
     */
    val blocks = Paginator<CouponBlock>(
        object : PageLoader<CouponBlock> {
            // Filter ids are sent as Ints via toInt(), which throws NumberFormatException for a
            // non-numeric id, while currency toggles pass their ids unchanged.
            override fun loadPage(limit: Int, offset: Int) =
                getCouponsUseCase.createObservable(
                    GetCouponsUseCase.Params(
                        widgetId = widgetId.value,
                        filters = filters.map { it.id.toInt() },
                        currencyToggle = currencyToggles.map { it.id },
                        limit = limit,
                        offset = offset
                    )
                )
                    .map {
                        // The use case emits a pair: first holds this page's blocks, second holds
                        // the filter and currency-toggle lists, published on every page so the
                        // filter UI follows the server's list.
                        filtersSubject.sendState(it.second.filters)
                        currencyTogglesSubject.sendState(it.second.currencyToggle)
                        it.first
                    }
                    .doOnError { errors.sendReplay(errorParser.parse(it)) }
                    .compose(ioToMainTransformer())
        },
        pageSize = 20
    )

    /**
     * Both holders load the same balance; reloadByBalance fills this one while no balance is known
     * yet and balanceResult afterwards, and both feed currentBalance in onPause.
     */
    val bonusesBalanceResult = StateHolder<Balance>()
    val balanceResult = StateHolder<Balance>()
    val widgetId = StateRelay<WidgetId>()
    val refreshRequest = EventRelay<Unit>()
    /**
     * selectedFilters is updated before applySearch so that performSearch, which reads widget ids
     * from selectedFilters, sees the new selection.
     */
    var filters: List<Search.Filter> = listOf()
        set(value) {
            selectedFilters.sendState(value)
            field = value
            applySearch()
        }
    val filtersSubject = StateRelay<List<Search.Filter>>(emptyList())
    /**
     * Unlike filters, this setter leaves selectedFilters alone; it only stores the toggles and
     * reruns applySearch.
     */
    var currencyToggles: List<CurrencyToggle> = listOf()
        set(value) {
            field = value
            applySearch()
        }
    val currencyTogglesSubject = StateRelay<List<CurrencyToggle>>(emptyList())
    /**
     * Emits the titled filters with their selection marks plus the current toggles whenever
     * refreshRequest fires.
     */
    val filterToggleSubject = SharedRelay<Pair<List<Search.Filter>, List<CurrencyToggle>>>()
    val productClicks = EventRelay<Product>()
    val sellerClicks = EventRelay<Product.Seller>()
    val sectionClicks = EventRelay<String>()
    val smartBannerActions = EventRelay<Pair<SmartBanner, SmartBannerAction>>()
    val smartBannerFeedbacks = EventRelay<Pair<SmartBanner, SmartBannerFeedback>>()
    val smartBannerLikes = EventRelay<SmartBanner>()
    val smartBannerDislikes = EventRelay<SmartBanner>()
    val isLoadingSubject = StateRelay<Boolean>(false)
    val errors = SharedRelay<ErrorMessage>()
    val smartBannerShowSubject = EventRelay<Unit>()
    val loadSubject = EventRelay<Unit>()
    val retrySubject = EventRelay<Unit>()
    val pageSubject = EventRelay<Unit>()
    val refreshSubject = EventRelay<Unit>()
    val retryErrorSubject = SharedRelay<Unit>()
    val emptySearchSubject = SharedRelay<Unit>()
    val searchRetrySubject = SharedRelay<Unit>()
    val deeplinkSubject = SharedRelay<String>()
    /**
     * -1 means no balance has arrived yet; reloadByBalance and the one-time balance log both test
     * for it.
     */
    private val currentBalance = StateRelay<Number>(-1)
    private val cityPosition: StateRelay<City.CityPosition> = StateRelay()
    val noCitySubject = SharedRelay<Unit>()
    val searchTerms = EventRelay<CharSequence>()
    val searchText = StateRelay<String>("")
    private val selectedFilters = StateRelay<List<Search.Filter>>(listOf())
    val partnerClicks = EventRelay<Partner>()
    val couponClicks = EventRelay<Search.Coupon>()
    val offerClicks = EventRelay<Offer>()
    val lanbeZaClicks = EventRelay<Search.LanbeZa>()
    val smartBannersSubject = EventRelay<List<SmartBanner>>()

    val searchResult = StateHolder<Search>()
    val smartBannersResult = StateHolder<List<SmartBanner>>()

    // Banners already reported to the backend as opened
    private val shownSmartBanners = mutableSetOf<SmartBanner>()
    /**
     * Starts already disposed so onStart can dispose it unconditionally before the first banner
     * load.
     */
    private var smartBannersDisposable = Disposables.disposed()

    private fun reloadBonusesBalance() {
        subscribeUseCase(getBonusesBalanceUseCase, observeResult(bonusesBalanceResult)).addDisposableRef()
    }

    private fun reloadBonusesBalanceSecondary() {
        subscribeUseCase(getBonusesBalanceUseCase, observeResult(balanceResult)).addDisposableRef()
    }

    /**
     * With empty searchText, paging restarts; otherwise the search runs with the selected filter
     * ids as widget ids. An absent banner state counts as INITIAL, so banners reload unless a load
     * is in flight.
     */
    private fun applySearch() {
        if (searchText.value.isEmpty()) {
            loadCoupons()
        } else {
            performSearch(
                searchText.value,
                widgetIds = selectedFilters.value.map { it.id }
            )
        }
        if (smartBannersResult.state.getOrDefault(LoadState.INITIAL) != LoadState.LOADING) {
            onResume()
        }
        reloadByBalance()
    }

    /**
     * loadCoupons runs on every filter change, search reset and onPause, and this flag keeps the
     * loading-state binding from being added more than once.
     */
    private var loadingObserved = false

    private fun loadCoupons() {
        blocks.restart()
        if (!loadingObserved) {
            loadingObserved = true
            blocks.observeLoading().bindObservable { isLoadingSubject.sendState(it) }
        }
    }

    /**
     * Example: before any balance, currentBalance is -1 and the result goes to
     * bonusesBalanceResult; once a value like 150 arrives, later reloads fill balanceResult.
     */
    private fun reloadByBalance() {
        if (currentBalance.value == -1) {
            reloadBonusesBalance()
        } else {
            reloadBonusesBalanceSecondary()
        }
    }

    /**
     * Reports the query to the labeled event tracker, AppMetrica and RTDM before starting the
     * search. The RTDM post runs on the io scheduler and its result is not observed.
     */
    private fun performSearch(
        query: String,
        type: SearchUseCase.SearchType = SearchUseCase.SearchType.COUPONS,
        widgetIds: List<String>
    ) {
        trackLabeledEvent(
            "Раздел \"Купоны\"",
            "Нажатие кнопки Поиска",
            listOf(query)
        )
        appMetricaHelper.run { reportSearch(query) }
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.SearchCoupon(query)).subscribeOn(Schedulers.io()).subscribe()
        subscribeUseCase(searchUseCase.params(SearchUseCase.Params(query, type, widgetIds)), observeResult(searchResult)).addDisposableRef()
    }

    /**
     * Seeds the banner list with an empty list so observers get a value before the first banner
     * response.
     */
    override fun onAttached() {
        smartBannersResult.getData().sendState(emptyList())
    }

    /**
     * Guards onResume against starting a second banner request while one is running; only onStart
     * clears it.
     */
    private var smartBannersLoading = false

    override fun onStart() {
        smartBannersDisposable.dispose()
        smartBannersLoading = false
    }

    override fun onResume() {
        if (smartBannersLoading) return

        smartBannersLoading = true
        // The subscription is kept both in the shared disposables and in smartBannersDisposable so
        // onStart can cancel just this request.
        subscribeUseCase(getScreenSmartbannersUseCase.params(BannerClaimant.COUPONS), observeResult(smartBannersResult))
            .run {
                addDisposableRef()
                smartBannersDisposable = this
            }
    }

    /**
     * All UI event bindings and the initial coupon and balance loads are set up here.
     */
    override fun onPause() {
        trackLabeledEvent("Раздел \"Купоны\"", "Просмотр экрана", listOf("Экран Купоны"))
        appMetricaHelper.run { onScreenOpened() }

        loadCoupons()
        reloadByBalance()

        bindEvent(pageSubject, { applySearch() })

        bindEvent(productClicks, {
            // Only products with a section navigate; a null section makes the click do nothing.
            // The tracked label is the name and offer count, e.g. three offers gives "3" and none
            // gives "0".
            it.section?.toLong()?.let { section ->
                val ss = listOf(it.name.toString(), (it.offers?.size ?: 0).toString())
                trackLabeledEvent(
                    "Раздел \"Купоны\"",
                    "Нажатие на карточку",
                    ss
                )
                CouponFragment.newMainInstance(section, it.id).let { screen -> navigate(screen) }
            }
        })

        bindEvent(smartBannerActions, {
            with(it.first to it.second) {
                // A deeplink action publishes its URL first; navigation then goes through the
                // banner navigator with WidgetId.SALES for every action type.
                if (second is DeeplinkAction) {
                    deeplinkSubject.sendReplay((second as DeeplinkAction).deeplinkUrl)
                }
                smartBannerClicksHelper.performNavigation(first, WidgetId.SALES, ::navigate)
            }
        })

        bindEvent(smartBannerFeedbacks, {
            subscribeUseCase(reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it.first, it.second)), createStatusEvent())
        })

        bindEvent(smartBannerLikes, {
            subscribeUseCase(reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.LIKE)), createStatusEvent())
        })
        bindEvent(smartBannerDislikes, {
            subscribeUseCase(reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.DISLIKE)), createStatusEvent())
        })

        // Each banner is reported as OPENED once per view model lifetime, since shownSmartBanners
        // is never cleared; duplicates are detected with SmartBanner equality.
        bindEvent(smartBannersSubject, {
            for (banner in it) {
                if (!shownSmartBanners.contains(banner)) {
                    subscribeUseCase(reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, SmartBannerFeedback.OPENED)), createStatusEvent())
                    shownSmartBanners.add(banner)
                }
            }
        })

        bindEvent(sectionClicks, {
            trackLabeledEvent(
                "Раздел \"Купоны\"",
                "Нажатие на раздел",
                listOf("sectionName:$it")
            )
        })

        bindEvent(searchTerms, {
            // Text equal to the current searchText is ignored. Empty text clears the search: with
            // no filters only retryErrorSubject fires, otherwise applySearch reloads paged
            // coupons. One or two characters are ignored without updating searchText; "ab" does
            // nothing, "abc" starts a search.
            if (it.toString() != searchText.value) {
                if (it.isEmpty()) {
                    searchText.sendState(it.toString())
                    emptySearchSubject.sendReplay(Unit)
                    if (filters.isEmpty()) {
                        retryErrorSubject.sendReplay(Unit)
                    } else {
                        applySearch()
                    }
                }
                if (it.length >= 3) {
                    searchText.sendState(it.toString())
                    performSearch(
                        it.toString(),
                        widgetIds = selectedFilters.value.map { it.id }
                    )
                }
            }
        })

        bindEvent(refreshRequest, {
            // Untitled filters are dropped. isSelected is written on the same filter objects held
            // by filtersSubject, marking those whose id is among the current filters.
            val notEmptyTitleFilters = filtersSubject.value.filter { it.title.isNullOrEmpty().not() }
            val usableFilters = notEmptyTitleFilters.apply { forEach { it.isSelected = filters.map { it.id }.contains(it.id) } }
            filterToggleSubject.sendReplay(usableFilters to currencyToggles)
        })

        bindEvent(sellerClicks) {
        }

        bindEvent(couponClicks) {
            navigate(CouponFragment.newMainInstance(it.categoryId, it.id))
        }

        bindEvent(partnerClicks) {
            it.id?.let {
                navigate(PartnerDetailsFragment.newInstance(it.toLong()))
            }
        }

        bindEvent(offerClicks) {
            navigate(OfferFragment.newInstance(it.id))
        }

        bindEvent(lanbeZaClicks) {
            navigate(CouponFragment.newLanbeZaInstance(it.sectionId, it.id))
        }

        // Either balance holder updates currentBalance, which selects the holder for the next
        // reload.
        bonusesBalanceResult.getData().observable.mergeWith(balanceResult.getData().observable).bindObservable { balance ->
            currentBalance.sendState(balance.bonuses)
        }

        // Showing a banner requests the next coupon page.
        bindEvent(smartBannerShowSubject, { blocks.requestNextPage() })

        bindEvent(loadSubject, {
            trackLabeledEvent(
                "Раздел \"Купоны\"",
                "Переход в раздел",
                listOf("Раздел: Главный Экран")
            )
            navigate(MainBottomBarFragment.newScreen(R.id.actionHome))
        })
        // take(1) tracks only the first balance value received, skipping the -1 placeholder.
        currentBalance.observable.filter { it != -1 }.take(1).bindObservable {
            logEvent("Balance", bundleOf("value" to it))
        }
        // Retries only the page that failed, keeping pages already loaded.
        bindEvent(retrySubject, {
            blocks.retryCurrentPage()
        })

        bindEvent(refreshSubject, {
            val city = preferences.cityPosition
            // Results reload only when a city position was recorded earlier and preferences now
            // hold a different one; the first refresh, or an unchanged city, emits noCitySubject.
            if (cityPosition.hasValue() && city != cityPosition.value) {
                applySearch()
            } else {
                noCitySubject.sendReplay(Unit)
            }
            // The current preference is recorded for the next comparison; a null preference leaves
            // the old value in place.
            preferences.cityPosition?.let {
                cityPosition.sendState(it)
            }
        })
    }

    fun setWidgetId(widgetId: WidgetId) = this.widgetId.sendState(widgetId)

    /**
     * Stored as the type's title, with null clearing it; getSwitchTypeItemsBlock maps the title
     * back through ProductListType.fromTitle.
     */
    fun setSwitchTypeItemsBlock(itemsBlock: ProductListType?) {
        couponsSectionPref.switchTypeItemsBlock = itemsBlock?.title
    }

    fun getSwitchTypeItemsBlock(): ProductListType? {
        return ProductListType.fromTitle(couponsSectionPref.switchTypeItemsBlock)
    }

    companion object
}
