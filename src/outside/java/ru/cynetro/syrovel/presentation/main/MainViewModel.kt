/*
 * Runs the home screen for either the MAIN or the SALES widget. It loads content blocks, popular
 * partners, BrivoZo services, smart banners, search results and the bonus balance through use
 * cases, and turns user events into navigation, analytics and banner feedback. Views push events
 * into the public streams and read results from the Request holders. onScreenShown starts the
 * loads and attaches one handler to each event stream. Call setWidget before onScreenShown,
 * because almost every loader and handler branches on widgetId.
 */
package ru.cynetro.syrovel.presentation.main

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.PopularPartner
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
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
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPopularPartnersUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesUseCase
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.PageLoader
import app.analytics3.Paginator
import ru.cynetro.syrovel.presentation.base.WebViewScreen
import ru.cynetro.syrovel.presentation.charity.details.CharityDetailsFragment
import ru.cynetro.syrovel.presentation.charity.list.CharityFragment
import ru.cynetro.syrovel.presentation.compilations.CompilationFragment
import ru.cynetro.syrovel.presentation.coupons.CouponDetailsFragment
import game.GameFragment
import ru.cynetro.syrovel.presentation.partners.PartnersFragment
import ru.cynetro.syrovel.presentation.partners.offer.OfferDetailsFragment
import ru.cynetro.syrovel.presentation.partners.partner.PartnerDetailsFragment
import app.home3.LanbeZaFragment
import app.brivozo.BrivoZoFragment
import ru.cynetro.syrovel.presentation.smartbanners.SmartBannerClicksHelper
import ru.cynetro.syrovel.presentation.tabs.TabsFragment
import ru.melrano.syrovel.R

class MainViewModel(
    getWidgetUseCase: GetWidgetUseCase,
    getBlocksForYouUseCase: GetBlocksForYouUseCase,
    getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    searchUseCase: SearchUseCase,
    getPopularPartnersUseCase: GetPopularPartnersUseCase,
    continueGameUseCase: ContinueGameUseCase,
    getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    smartBannerClicksHelper: SmartBannerClicksHelper,
    brivoZoServicesUseCase: GetBrivoZoServicesUseCase,
    rtdmHelper: RtdmHelper,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {
    /**
     * Set when a smart banner request starts and cleared only in disposeSubscriptions, so
     * loadSmartBanners does nothing between those two points.
     */
    private var shownBannersLoading = false
    private val widgetUseCase = getWidgetUseCase
    private val blocksForYouUseCase = getBlocksForYouUseCase
    private val bonusesBalanceUseCase = getBonusesBalanceUseCase
    private val searchUseCase = searchUseCase
    private val popularPartnersUseCase = getPopularPartnersUseCase
    private val screenSmartbannersUseCase = getScreenSmartbannersUseCase
    private val reactToSmartbannerUseCase = reactToSmartbannerUseCase
    private val smartBannerClicksHelper = smartBannerClicksHelper
    private val brivoZoServicesUseCase = brivoZoServicesUseCase
    private val rtdmHelper = rtdmHelper

    /**
     * Pages the block list for the non-MAIN widget. Each page asks the widget use case for the
     * "mobile" platform and the current widgetId, passing how many items are already loaded and
     * how many are wanted. The second Paginator argument is 20.
     */
    val blocksPager = Paginator(object : PageLoader<Block> {
        override fun loadPage(currentSize: Int, requestedSize: Int): Observable<out Collection<Block>> {
            return widgetUseCase.createObservable(
                GetWidgetUseCase.Params("mobile", widgetId.g(), currentSize, requestedSize)
            ).doOnError {
                // The error is only observed here, so it still reaches the pager. A message goes
                // to errorMessages only when errorParser returns a non-null value for it.
                errorParser.parse(it)?.let { message ->
                    errorMessages.postValue(message)
                }
            }.compose(asyncObservable())
        }
    }, 20)

    /**
     * Filled by loadBlocks when the widget is MAIN. The SALES widget uses blocksPager instead.
     */
    val mainBlocks =
        BaseViewModel.Request<MainBlockStruct>()
    /**
     * initialBalance and refreshedBalance come from the same use case. They are kept apart so that
     * the first load and later refreshes can be told apart, and both are merged into balanceValue
     * in onScreenShown.
     */
    val initialBalance =
        BaseViewModel.Request<Balance>()
    val refreshedBalance =
        BaseViewModel.Request<Balance>()
    val popularPartners =
        BaseViewModel.Request<List<PopularPartner>>()

    val partnerIdClicks = s.a.a.a.a.o_2.c<Long>()
    val brivoZoServices =
        BaseViewModel.Request<List<BrivoZoService>>()
    val brivoZoCards = s.a.a.a.a.o_2.a_2<List<BrivoZoService.Card>>()
    val categoryClicks =
        s.a.a.a.a.o_2.c<CategoryItem>()
    val productClicks = s.a.a.a.a.o_2.c<Product>()
    val sellerClicks = s.a.a.a.a.o_2.c<Product.Seller>()
    val sectionNameClicks = s.a.a.a.a.o_2.c<String>()
    val smartBannerActions = s.a.a.a.a.o_2.c<Pair<SmartBanner, SmartBannerAction>>()
    val smartBannerFeedbacks = s.a.a.a.a.o_2.c<Pair<SmartBanner, SmartBannerFeedback>>()
    val smartBannerLikes = s.a.a.a.a.o_2.c<SmartBanner>()
    val smartBannerDislikes = s.a.a.a.a.o_2.c<SmartBanner>()
    val balanceClicks = s.a.a.a.a.o_2.c<Unit>()
    val moreClicks = s.a.a.a.a.o_2.c<Unit>()
    private val blocksRefreshes = s.a.a.a.a.o_2.c<Unit>()
    val searchSubmits = s.a.a.a.a.o_2.c<Unit>()
    val blocksRetries = s.a.a.a.a.o_2.c<Unit>()
    val cityChanges = s.a.a.a.a.o_2.c<Unit>()

    val emptySearchEvents = s.a.a.a.a.o_2.a_2<Unit>()
    val nonEmptySearchEvents = s.a.a.a.a.o_2.a_2<Unit>()
    val resultEvents = s.a.a.a.a.o_2.a_2<Unit>()

    private val gameLinks =
        BaseViewModel.Request<GameLink>()

    val compilationClicks = s.a.a.a.a.o_2.c<CompilationCallbackData>()
    val mainBlockCallbacks =
        s.a.a.a.a.o_2.c<MainBlockCallbackData>()
    val offerBlockClicks =
        s.a.a.a.a.o_2.c<OfferBlockCallbackData>()

    val mainBlockTaps = s.a.a.a.a.o_2.c<MainBlockCallbackData>()

    val blockTypeClicks = s.a.a.a.a.o_2.c<MainBlockType>()
    val filterClicks = s.a.a.a.a.o_2.c<Search.Filter>()
    val searchFilter = s.a.a.a.a.o_2.b<Search.Filter>()


    val deeplinkEvents = s.a.a.a.a.o_2.a_2<String>()

    /**
     * Receives the pager's loading changes for the SALES widget in loadBlocks.
     */
    val bannerVisibility = s.a.a.a.a.o_2.b(false)
    val promoState =
        s.a.a.a.a.o_2.a_2<PromoVisibility>().apply {
            c {
                widgetId.c() && widgetId.g() == WidgetId.MAIN
            }
        }

    /**
     * Starts at -1, so the first refreshBalance takes the initial path. After that it holds the
     * bonuses from whichever balance request answered last.
     */
    private val balanceValue = s.a.a.a.a.o_2.b<Number>(-1)
    val widgetId = s.a.a.a.a.o_2.b<WidgetId>()

    private val cityPosition = s.a.a.a.a.o_2.b<City.CityPosition>()
    val cityPromptEvents = s.a.a.a.a.o_2.a_2<Unit>()

    val errorMessages = s.a.a.a.a.o_2.a_2<ErrorMessage>()

    val searchInputs = s.a.a.a.a.o_2.c<CharSequence>()
    /**
     * Starts empty, so the first empty input from searchInputs equals it and is ignored.
     */
    val searchQuery = s.a.a.a.a.o_2.b<String>("")
    private val selectedFilter = s.a.a.a.a.o_2.b<Search.Filter>()
    val partnerSelections = s.a.a.a.a.o_2.c<Partner>()
    val couponClicks = s.a.a.a.a.o_2.c<Search.Coupon>()
    val offerClicks = s.a.a.a.a.o_2.c<Offer>()
    val lanbeZaClicks = s.a.a.a.a.o_2.c<Search.LanbeZa>()
    val smartBanners = s.a.a.a.a.o_2.c<List<SmartBanner>>()
    val filterSelections = s.a.a.a.a.o_2.c<Search.Filter>()

    val searchResult =
        BaseViewModel.Request<Search>()
    val smartBannersState =
        BaseViewModel.Request<List<SmartBanner>>()
    /**
     * Banners already reported as OPENED during this view model's life. Matching relies on
     * SmartBanner equality.
     */
    private val shownBanners = mutableSetOf<SmartBanner>()

    /**
     * Starts as an already disposed Disposable, so calling disposeSubscriptions before any banner
     * load has nothing to cancel. It holds only the latest smart banner subscription.
     */
    private var disposable: Disposable = Disposables.disposed()

    var scrollPosition = 0

    /**
     * The when has no else and covers MAIN and SALES, so any new WidgetId value needs a branch
     * here and in searchCategory. The result is used as the analytics label for screen views.
     */
    private fun widgetTitle(): String = when (widgetId.g()) {
        WidgetId.MAIN -> "Экран Для Вас"
        WidgetId.SALES -> "Экран Купоны"
    }

    /**
     * Category sent with every search: "sales" limits results to coupons on the SALES widget,
     * while MAIN searches "all".
     */
    private fun searchCategory(): String = when (widgetId.g()) {
        WidgetId.SALES -> "sales"
        WidgetId.MAIN -> "all"
    }

    /**
     * Uses an if rather than a when, so every widget other than MAIN is labelled as the coupons
     * section in analytics.
     */
    private fun sectionName(): String = if (widgetId.g() == WidgetId.MAIN) "Раздел \"Для Вас\"" else "Раздел \"Купоны\""
    private fun isMainWidget(): Boolean = widgetId.c() && widgetId.g() == WidgetId.MAIN

    /**
     * Promo changes need the MAIN widget and a popular partners request that has not failed.
     */
    private fun isWidgetReady(): Boolean = isMainWidget() && popularPartners.status.g() != BaseViewModel.Status.FAILURE

    /**
     * Looks only at popularPartners, not at the blocks. It is true when popularPartners.data
     * passes c() and holds an empty list, and such a list forces the promo to GONE in
     * applySearchInput.
     */
    private fun isBlocksEmpty(): Boolean {
        return popularPartners.data.c() && popularPartners
            .data.g().isEmpty()
    }

    /**
     * The result goes to initialBalance, which the merged stream in onScreenShown copies into
     * balanceValue.
     */
    private fun loadBalanceInitial() {
        addDisposable(subscribeUseCase(bonusesBalanceUseCase, requestConsumer(initialBalance)))
    }

    private fun loadBalanceRefresh() {
        addDisposable(subscribeUseCase(bonusesBalanceUseCase, requestConsumer(refreshedBalance)))
    }

    /**
     * Example: on the first call balanceValue is still -1 and loadBalanceInitial runs. Once a
     * balance with some bonuses arrives, balanceValue holds that amount and later calls use
     * loadBalanceRefresh.
     */
    private fun refreshBalance() {
        // -1 means the balance has not been loaded yet
        when (balanceValue.g()) {
            -1 -> loadBalanceInitial()
            else -> loadBalanceRefresh()
        }
    }

    /**
     * Reloads the whole screen for the current query. Called on search submit and when the city
     * changes.
     */
    private fun onSearchQueryChanged() {

        // An empty query shows the blocks again instead of searching. A non-empty query searches
        // with the selected filter's id, or with null when no filter is set.
        if (searchQuery.g().isEmpty()) {
            loadBlocks()
        } else {
            sendSearchRequest(
                searchQuery.g(),
                searchCategory(),
                if (selectedFilter.c()) selectedFilter.g().id else null
            )
        }

        // A smart banner load already in progress is not restarted. When the status is unset, f()
        // is given INITIAL, which is not LOADING.
        if (smartBannersState.status.f(BaseViewModel.Status.INITIAL) != BaseViewModel.Status.LOADING)
            loadSmartBanners()

        // The balance is refreshed after every query change, whether or not a search ran.
        refreshBalance()
    }

    /**
     * MAIN loads the personal blocks in a single request. Other widgets restart the pager from its
     * first page and bind its loading flag to bannerVisibility.
     */
    private fun loadBlocks() {
        if (widgetId.g() == WidgetId.MAIN) {
            subscribeUseCase(
                blocksForYouUseCase.params(GetBlocksForYouUseCase.Params()),
                requestConsumer(mainBlocks)
            )
        } else {
            blocksPager.refresh()
            subscribeObservable(blocksPager.loadingChanges()) {
                bannerVisibility.bindValue(it)
            }
        }
    }

    /**
     * Sets the promo for the current input length. Example: with the MAIN widget and partners
     * loaded, "ab" (length 2) shows the promo and "abc" (length 3) hides it. If the partners list
     * is empty, the promo is hidden whatever the length.
     */
    private fun applySearchInput(it: CharSequence) {
        if (isBlocksEmpty()) {
            promoState.postValue(PromoVisibility.GONE)
        } else {
            if (isMainWidget() && popularPartners.status.g() != BaseViewModel.Status.FAILURE) {
                val newValue = when (it.length) {
                    in 0..2 -> PromoVisibility.VISIBLE
                    else -> PromoVisibility.GONE
                }
                promoState.postValue(newValue)
            }
        }

    }

    /**
     * Popular partners exist only on the MAIN widget, so nothing is requested for SALES.
     */
    private fun loadPopularPartners() {
        if (isMainWidget()) {
            addDisposable(subscribeUseCase(popularPartnersUseCase, requestConsumer(popularPartners)))
        }
    }

    private fun loadBrivoZoServices() {
        addDisposable(subscribeUseCase(brivoZoServicesUseCase, requestConsumer(brivoZoServices)))
    }

    /**
     * The claimant chooses which banner set the server returns: COUPONS for the sales widget and
     * RECOMMENDATIONS otherwise.
     */
    override fun loadSmartBanners() {
        // only one smart banner request runs at a time
        if (shownBannersLoading) {
            return
        }
        shownBannersLoading = true
        val claimant = if (widgetId.g().isSales()) BannerClaimant.COUPONS else BannerClaimant.RECOMMENDATIONS
        val subscription = subscribeUseCase(screenSmartbannersUseCase.params(claimant), requestConsumer(smartBannersState))
        // The subscription is registered with the base disposables and also kept in disposable, so
        // disposeSubscriptions can cancel just this banner request.
        addDisposable(subscription)
        disposable = subscription
    }

    /**
     * Each search sends one analytics event and one RTDM message before the request itself.
     * couponsType carries the selected filter id, and null means no filter.
     */
    private fun sendSearchRequest(searchTitle: String, category: String, couponsType: String?) {
        trackEvent(sectionName(), "Нажатие на кнопку поиска", listOf("termSearch:$searchTitle"))
        // The RTDM message is fire-and-forget on the io scheduler. Its result is not handled, and
        // it is not added to the view model's disposables.
        rtdmHelper.postRtdmMessage(
            RtdmHelper.Event.SearchCoupon(
                searchTitle
            )
        )
            .subscribeOn(Schedulers.io())
            .subscribe()
        // The search result goes to searchResult, which the view reads to show results in place of
        // the blocks.
        addDisposable(
            subscribeUseCase(
                searchUseCase.params(
                    SearchUseCase.Params(
                        searchTitle,
                        category,
                        couponsType
                    )
                ),
                requestConsumer(searchResult)
            )
        )
    }

    /**
     * Only the banner data is replaced with an empty list. The request status and shownBanners
     * stay as they are.
     */
    override fun clearSmartBanners() {
        smartBannersState.data.bindValue(emptyList())
    }

    /**
     * Cancels the pending banner request and clears the guard, so the next loadSmartBanners can
     * start a new one.
     */
    override fun disposeSubscriptions() {
        disposable.dispose()
        shownBannersLoading = false
    }

    fun setWidget(widgetId: WidgetId) {
        this.widgetId.bindValue(widgetId)
    }

    /**
     * Ignored unless the MAIN widget's partners have not failed and their list is not empty, so
     * the view cannot show a promo that applySearchInput would hide.
     */
    fun updatePromoVisibility(visible: Boolean) {
        if (isWidgetReady() && !isBlocksEmpty()) {
            promoState.postValue(PromoVisibility.fromBoolean(visible))
        }
    }

    /**
     * Logs a screen view and starts the block, partner and BrivoZo loads. It then attaches one
     * handler to each event stream, and each call attaches them again.
     */
    override fun onScreenShown() {
        trackEvent(sectionName(), "Просмотр экрана", listOf(widgetTitle()))
        loadBlocks()
        loadPopularPartners()
        loadBrivoZoServices()

        // A blocks retry only reloads the balance. The blocks themselves are not requested again.
        subscribeAction(blocksRetries) {
            refreshBalance()
        }

        subscribeAction(searchSubmits) {
            onSearchQueryChanged()
        }

        // Each widget opens its own compilation screen. A missing compilationId becomes 0.
        subscribeAction(categoryClicks) {
            when (widgetId.g()) {
                WidgetId.MAIN -> navigate(CompilationFragment.screen(it.compilationId ?: 0))
                WidgetId.SALES -> navigate(CompilationFragment.salesScreen(it.compilationId ?: 0))
            }
        }

        // A product without a section is ignored entirely: no analytics event and no navigation.
        // The section is used as the first id of the coupon screen.
        subscribeAction(productClicks) { info ->
            info.section?.let {
                trackEvent(sectionName(),
                    "Нажатие на карточку",
                    listOf("partnerName:${info.name}",
                        "numberOfCoupons:${info.offers?.size ?: 0}"))

                // The screen builders may return null. In that case the ?.let skips navigation
                // after the analytics event has already been sent.
                when (widgetId.g()) {
                            WidgetId.MAIN -> CouponDetailsFragment.screenFromMain(
                                it.toLong(),
                                info.id
                            )
                            WidgetId.SALES -> CouponDetailsFragment.screenFromSales(
                                it.toLong(),
                                info.id
                            )
                        }?.let { navigate(it) }
            }
        }

        // Both steps run for a deeplink action: the URL is posted to deeplinkEvents and the click
        // helper is still given the banner and may navigate too.
        subscribeAction(smartBannerActions) { (banner, action) ->
            if (action is DeeplinkAction) deeplinkEvents.postValue(action.deeplinkUrl)
            smartBannerClicksHelper.onBannerClick(
                banner,
                widgetId.g()
            ) { screen -> navigate(screen) }
        }

        // Feedback requests use emptyConsumer, so their results and errors are not shown on
        // screen.
        subscribeAction(smartBannerFeedbacks) { (banner, feedback) ->
            subscribeUseCase(
                reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        banner,
                        feedback
                    )
                ),
                emptyConsumer()
            )
        }

        subscribeAction(smartBannerLikes) {
            subscribeUseCase(
                reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        it,
                        SmartBannerFeedback.LIKE
                    )
                ),
                emptyConsumer()
            )
        }

        subscribeAction(smartBannerDislikes) {
            subscribeUseCase(
                reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        it,
                        SmartBannerFeedback.DISLIKE
                    )
                ),
                emptyConsumer()
            )
        }

        // Each banner is reported as OPENED once. Example: if the same banner arrives in two
        // lists, only the first list sends OPENED, because shownBanners already holds it.
        subscribeAction(smartBanners) {
            it.forEach { smartBanner ->
                if (!shownBanners.contains(smartBanner)) {
                    subscribeUseCase(
                        reactToSmartbannerUseCase.params(
                            ReactToSmartbannerUseCase.Params(
                                smartBanner,
                                SmartBannerFeedback.OPENED
                            )
                        ),
                        emptyConsumer()
                    )

                    shownBanners.add(smartBanner)
                }
            }
        }

        subscribeAction(sectionNameClicks) {
            trackEvent(sectionName(), "Нажатие на раздел", listOf("sectionName:$it"))
        }

        // Inputs equal to the stored query are dropped. An empty input resets the query, posts the
        // empty and then the non-empty event, and updates the promo without searching. Inputs of 1
        // or 2 characters do nothing and are not stored. From 3 characters the query is stored and
        // searched.
        subscribeAction(searchInputs) { input ->
            if (input.toString() != searchQuery.g()) {
                if (input.isEmpty()) {
                    emptySearchEvents.postValue(Unit)
                    searchQuery.bindValue(input.toString())
                    nonEmptySearchEvents.postValue(Unit)
                    applySearchInput(input)
                }
                // Example: typing "ca" leaves searchQuery unchanged, while "cat" stores "cat" and
                // sends a search with the current filter.
                if (input.length >= 3) {
                    searchQuery.bindValue(input.toString())
                    sendSearchRequest(
                        input.toString(),
                        searchCategory(),
                        if (selectedFilter.c()) selectedFilter.g().id else null
                    )
                    applySearchInput(input)
                }
            }
        }

        subscribeAction(partnerIdClicks) { id ->
            navigate(PartnerDetailsFragment.screen(id))
        }

        subscribeAction(sellerClicks) {
        }

        subscribeAction(couponClicks) {
            navigate(CouponDetailsFragment.screenFromSales(it.categoryId, it.id))
        }

        // A partner with a null id is ignored. Otherwise its id is widened to Long for the details
        // screen.
        subscribeAction(partnerSelections) {
            it.id?.let { id ->
                navigate(PartnerDetailsFragment.screen(id.toLong()))
            }
        }

        subscribeAction(offerClicks) {
            navigate(OfferDetailsFragment.screen(it))
        }

        subscribeAction(lanbeZaClicks) {
            navigate(CouponDetailsFragment.screenFromLanbeZa(it.sectionId, it.id))
        }

        // The filter is stored first so later searches reuse it. The search then runs at once with
        // the current query, even when that query is empty.
        subscribeAction(filterSelections) {
            stateConsumer(selectedFilter).accept(it)
            sendSearchRequest(searchQuery.g(), searchCategory(), it.id)
        }

        // Answers from the initial and the refreshed balance requests both land in balanceValue,
        // in whatever order they arrive.
        subscribeObservable(
            initialBalance
                .data
                .d()
                .mergeWith(
                    refreshedBalance
                        .data
                        .d()
                )
        ) {
            balanceValue.bindValue(it.bonuses)
        }

        // A balance tap retries the block pager instead of reloading the balance.
        subscribeAction(balanceClicks) {
            blocksPager.retry()
        }

        subscribeAction(moreClicks) {
            trackEvent(sectionName(), "Переход в раздел", listOf("Раздел: Главный Экран"))
            navigate(TabsFragment.screen(R.id.actionMore))
        }

        // Because of take(1), only the first balance value from this stream is posted as the
        // "Balance" bundle.
        subscribeObservable(balanceValue.d().take(1)) {
            postBundle("Balance", bundleOf("value" to it))
        }

        subscribeAction(blocksRefreshes) {
            blocksPager.loadNextPage()
        }

        // Reloads only when cityPosition.c() holds and the position in preferences differs from
        // it. Every other case posts a city prompt instead. Afterwards the preferences position is
        // copied into cityPosition, so the next change is compared against it.
        subscribeAction(cityChanges) {
            if (cityPosition.c() && preferences.cityPosition != cityPosition.g()) {
                onSearchQueryChanged()
            } else {
                cityPromptEvents.postValue(Unit)
            }
            preferences.cityPosition?.let { cityPosition.bindValue(it) }
        }

        // MainBlockType values without a branch here do nothing.
        subscribeAction(mainBlockCallbacks) {
            when (it.type) {
                MainBlockType.GAMES ->
                    navigate(GameFragment.screen(null, it.id))
                // Coupon ids are split on "/" into category and coupon. Example: "12/345" opens
                // category 12, coupon 345. A plain "345" gives 345 for both, because first and
                // last are the same part. A part that is not a number becomes 0.
                MainBlockType.COUPONS ->
                    it.id.split( "/").let { couponId ->
                        if(couponId.isNotEmpty()) {
                            navigate(
                                CouponDetailsFragment.screenFromMain(
                                    couponId.first().toLongOrNull() ?: 0L,
                                    couponId.last().toLongOrNull() ?: 0L
                                )
                            )
                        }
                    }
                MainBlockType.OFFERS ->
                    navigate(OfferDetailsFragment.screenById(it.id.toLongOrNull() ?: 0L))
                MainBlockType.CHARITY ->
                    navigate(CharityDetailsFragment.screen(it.id, CharityInfo.EMPTY))
                MainBlockType.COMPILATIONS ->
                    navigate(CompilationFragment.screen(it.id.toIntOrNull() ?: 0))
                else -> {}
            }
        }

        // Coupon offers use the same "category/coupon" id split as main blocks, but open the
        // LanbeZa coupon screen. Stock offers parse the whole id as a number, and 0 is used when
        // parsing fails.
        subscribeAction(offerBlockClicks) {
            when (it.offerType) {
                OfferBlockType.COUPON ->
                    it.id.split( "/").let { couponId ->
                        if(couponId.isNotEmpty()) {
                            navigate(
                                CouponDetailsFragment.screenFromLanbeZa(
                                    couponId.first().toLongOrNull() ?: 0L,
                                    couponId.last().toLongOrNull() ?: 0L
                                )
                            )
                        }
                    }
                OfferBlockType.STOCK ->
                    navigate(OfferDetailsFragment.screenById(it.id.toLongOrNull() ?: 0L))
                else -> {}
            }
        }

        // Only BRIVOZO taps are handled here. Other block types go through mainBlockCallbacks.
        subscribeAction(mainBlockTaps) { callback ->
            if (callback.type == MainBlockType.BRIVOZO) {
                // An empty id opens the BrivoZo screen itself. Otherwise the card is searched
                // for by numeric id across all loaded services.
                if (callback.id.isEmpty()) {
                    navigate(BrivoZoFragment.screen())
                } else {
                    // A card id must be numeric and must match a card in the loaded services,
                    // because toLong and first both throw otherwise. The single card found is
                    // posted as a one-item list.
                    brivoZoServices.data.let {
                        if (it.c()) {
                            it.g()?.let { services ->
                                val cards = services
                                    .flatMap { service -> service.cards }
                                    .first { card -> card.id == callback.id.toLong() }
                                brivoZoCards.postValue(listOf(cards))
                            }
                        }
                    }
                }
            }
        }

        // Ids are read according to the compilation type. PARTNER and OFFER parse a number and
        // fall back to 0, COUPON uses the "category/coupon" split, DEEPLINK posts the id as a
        // link, and URL opens it in a web view. CHARITY ignores the id.
        subscribeAction(compilationClicks) {
            when (it.type) {
                CompilationType.PARTNER -> {
                    navigate(PartnerDetailsFragment.screen(it.id.toLongOrNull() ?: 0L))
                }
                CompilationType.OFFER ->
                    navigate(OfferDetailsFragment.screenById(it.id.toLongOrNull() ?: 0L))
                CompilationType.COUPON ->
                    it.id.split("/").let { couponId ->
                        if(couponId.isNotEmpty()) {
                            navigate(
                                CouponDetailsFragment.screenFromMain(
                                    couponId.first().toLongOrNull() ?: 0L,
                                    couponId.last().toLongOrNull() ?: 0L
                                )
                            )
                        }
                    }
                CompilationType.CHARITY -> {
                    navigate(CharityFragment.screen())
                }
                CompilationType.COMPILATION -> {
                    navigate(CompilationFragment.screen(it.id.toIntOrNull() ?: 0))
                }
                CompilationType.DEEPLINK -> {
                    deeplinkEvents.postValue(it.id)
                }
                CompilationType.URL -> {
                    navigate(WebViewScreen(it.id))
                }
                else -> {}
            }
        }

        // OFFERS and MAP_PARTNERS both open the partners list. Games and coupons switch tabs, and
        // types without a branch do nothing.
        subscribeAction(blockTypeClicks) {
            when (it) {
                MainBlockType.GAMES -> navigate(TabsFragment.screen(R.id.actionExperience))
                MainBlockType.COUPONS -> navigate(TabsFragment.screen(R.id.actionSale))
                MainBlockType.OFFERS -> navigate(PartnersFragment.screen())
                MainBlockType.CHARITY -> navigate(CharityFragment.screen())
                MainBlockType.MAP_PARTNERS -> navigate(PartnersFragment.screen())
                MainBlockType.LANBEZA -> navigate(LanbeZaFragment.screen())
                else -> {}
            }
        }

        subscribeAction(filterClicks) {
            searchFilter.bindValue(it)
        }

        // Opens a game from the link and game id of each value in gameLinks.data.
        subscribeState(gameLinks.data) {
            navigate(GameFragment.screen(it.gameLink, it.gameId))
        }
    }
}
