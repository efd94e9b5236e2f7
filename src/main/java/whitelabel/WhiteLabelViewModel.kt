/*
 * Backs a paged, searchable and filterable white-label list screen. The search query and the two
 * filter lists are held in state relays, and the pager's loader reads their current values on
 * every request, so each change stores its value first and then asks for the first page again.
 * onPause loads the balance, starts the first page, wires click, toggle and search events, and
 * copies each loaded page's items, filters and orders into their relays. Load errors are parsed
 * and sent through errorState.
 */
package whitelabel

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.analytics3.PageLoader
import app.analytics3.Paginator
import io.reactivex.Observable
import app.core.di.MainBottomBarFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterWhiteLabel
import ru.cynetro.syrovel.domain.entities.whiteLabel.Order
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelItems
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelType
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelListUseCase
import ru.melrano.syrovel.R.id as ViewIds
import whitelabel2.WhiteLabelDetailFragment

class WhiteLabelViewModel(
    private val getWhiteLabelListUseCase: GetWhiteLabelListUseCase,
    private val getBalanceUseCase: GetBonusesBalanceUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {
    /**
     * Filled by getBalanceUseCase when onPause subscribes it.
     */
    val balanceState = StateHolder<Balance>()
    val searchQuery = StateRelay("")

    val selectedFilters = StateRelay<List<String>>(listOf())
    val secondaryFilters = StateRelay<List<String>>(listOf())

    /**
     * Page size is 10, but loadPage ignores its page and pageSize arguments and builds the same
     * Params from the current query and filters each time. Each response is wrapped in a
     * one-element list, so every page holds exactly one WhiteLabelList.
     */
    val pager = Paginator(object : PageLoader<WhiteLabelList> {
        override fun loadPage(page: Int, pageSize: Int): Observable<out Collection<WhiteLabelList>> =
            getWhiteLabelListUseCase.createObservable(
                GetWhiteLabelListUseCase.Params(
                    searchQuery.value,
                    "",
                    "",
                    selectedFilters.value.ifEmpty { listOf() },
                    secondaryFilters.value
                )
            ).map { listOf(it) }.doOnError { errorState.sendReplay(errorParser.parse(it)) }
                .compose(ioToMainTransformer())
    }, 10)
    /**
     * Receives the parsed error from the loader's doOnError whenever a page load fails.
     */
    private val errorState = SharedRelay<ErrorMessage>()

    /**
     * Starts as TILE_TYPE, so the first toggle switches to LIST_TYPE.
     */
    val whiteLabelType = StateRelay(WhiteLabelType.TILE_TYPE)

    val items = StateRelay<List<WhiteLabelItems>>()
    val filters = StateRelay<List<FilterWhiteLabel>>()

    val orders = StateRelay<List<Order>>()

    //events
    val linkClicks = EventRelay<String>()
    val toggleTypeEvents = EventRelay<Unit>()
    val homeClicks = EventRelay<Unit>()
    val typeChanged = SharedRelay<WhiteLabelType>()
    val searchEvents = EventRelay<String>()
    val bannerClicks = EventRelay<ListBanner>()

    /**
     * The filters are stored before requestFirstPage so the reload reads them. The binding then
     * marks each filter item selected when its value is in the list. Example: with ["a"], items
     * "a" and "b" become true and false. An empty list clears every mark.
     */
    fun applyPrimaryFilters(filters: List<String>): Unit = with(selectedFilters) {
        sendState(filters)
        pager.requestFirstPage()
        bindState(this@WhiteLabelViewModel.filters) { filtersList ->
            filtersList.forEach { filter ->
                filter.items.forEach { item ->
                    if (filters.isNotEmpty()) {
                        item.isSelected = filters.any { result -> result == item.value }
                    } else item.isSelected = false
                }
            }
        }
    }

    /**
     * Works like applyPrimaryFilters, but it sets the selection marks from the secondary list
     * alone, without regard to the primary list.
     */
    fun applySecondaryFilters(filters: List<String>): Unit = with(secondaryFilters) {
        sendState(filters)
        pager.requestFirstPage()
        bindState(this@WhiteLabelViewModel.filters) { filtersList ->
            filtersList.forEach { filter ->
                filter.items.forEach { item ->
                    if (filters.isNotEmpty()) {
                        item.isSelected = filters.any { result -> result == item.value }
                    } else item.isSelected = false
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        getBalanceUseCase.subscribe(observeResult(balanceState)).addDisposableRef()
        pager.requestFirstPage()
        bindEvents()
        // Flips between the two types and replays the new value on typeChanged, so later
        // subscribers still get it.
        bindEvent(toggleTypeEvents) {
            if (whiteLabelType.value == WhiteLabelType.TILE_TYPE) {
                whiteLabelType.sendState(WhiteLabelType.LIST_TYPE)
                typeChanged.sendReplay(WhiteLabelType.LIST_TYPE)
            } else {
                whiteLabelType.sendState(WhiteLabelType.TILE_TYPE)
                typeChanged.sendReplay(WhiteLabelType.TILE_TYPE)
            }
        }
        // Each page holds one list, so each of the three relays gets a single send per page.
        pager.observePage().subscribe { itPage ->
            itPage.items.forEach {
                items.sendState(it.items)
                filters.sendState(it.filter)
                orders.sendState(it.order)
            }
        }
        // The query is stored before the reload so the loader reads the new text.
        bindEvent(searchEvents) {
            searchQuery.sendState(it)
            pager.requestFirstPage()

        }
    }

    /**
     * Each click pushes a secondary route: home opens the bottom-bar screen on actionHome, a link
     * opens the detail screen for that string, and a banner opens its link in a custom tab.
     */
    private fun bindEvents() {
        bindEvent(homeClicks) { pushSecondaryRoute(MainBottomBarFragment.newScreen(ViewIds.actionHome)) }
        bindEvent(linkClicks) { pushSecondaryRoute(WhiteLabelDetailFragment.createScreen(it)) }
        bindEvent(bannerClicks) { pushSecondaryRoute(CustomTabLink(it.link)) }
    }
}
