/*
 * Drives an orders list screen in which UI events arrive on input relays, the handlers registered
 * in onPause turn them into output relays for navigation, empty-state reasons, errors and pages,
 * and a Paginator fetches pages through GetOrdersUseCase. Each fetched page is narrowed by the
 * current type filter, and fetch errors are parsed and published. Every page the pager emits
 * either sets an empty reason or is appended to loadedOrders and replayed to ordersPageResult.
 * Changing the filter or search restarts paging and empties that list, and on clearing, the
 * accumulated orders are reported to analytics before the pager is disposed.
 */
package orders

import android.view.MenuItem
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.NavigationTarget
import app.analytics3.NetworkMonitor
import app.analytics3.Page as PageData
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.analytics4.OrderItem2
import app.home2.HomeFragment as GiftCertificatesFragment
import app.core.di.MainBottomBarFragment
import app.core.di.MainTab
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.home3.LanbeZaFragment
import app.support.DateFormatter
import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.cynetro.syrovel.domain.interactor.order.GetOrdersUseCase
import ru.cynetro.syrovel.domain.interactor.order.ViewOrdersUseCase

/**
 * The network monitor and preferences are not kept as fields here; they go to the Paginator and
 * the base class.
 */
class OrdersViewModel(
    private val getOrdersUseCase: GetOrdersUseCase,
    private val viewOrdersUseCase: ViewOrdersUseCase,
    networkStateProvider: NetworkMonitor,
    preferences: Preferences
) : BaseViewModel(preferences) {

    // input
    val searchQuery = StateRelay<String>("")
    /**
     * Firing this only replays reloadRequests; it does not itself ask the pager for data.
     */
    val refreshTrigger = EventRelay<Unit>()
    /**
     * Private, so only code inside this class can emit menu clicks.
     */
    private val menuClicks = EventRelay<MenuItem>()
    val orderClicks = EventRelay<OrderPreview>()
    val searchTextInput = EventRelay<CharSequence>()
    val retryClicks = EventRelay<Unit>()
    val navigateToSection = EventRelay<Unit>()

    // output
    val orderSelected = SharedRelay<OrderPreview>()
    val reloadRequests = SharedRelay<Unit>()
    val clearRequests = SharedRelay<Unit>()

    /**
     * Created with no initial value; every reader falls back to ALL through getOrDefault, so an
     * unset filter behaves as ALL.
     */
    val orderTypeFilter = StateRelay<OrderPreviewType>()
    val emptyReason = StateRelay<OrdersErrorType>()
    val errorMessage = StateRelay<ErrorMessage>()

    val ordersPageResult = SharedRelay<PageData<OrderPreview>>()
    val loadNextPageRequests = EventRelay<Unit>()
    val ordersPager: Paginator<OrderPreview> = Paginator(
        object : PageLoader<OrderPreview> {
            // A blank query, including the initial empty string, is sent as null rather than as an
            // empty search.
            override fun loadPage(page: Int, pageSize: Int): Observable<out Collection<OrderPreview>> {
                val params = GetOrdersUseCase.Params(
                    limit = page,
                    offset = pageSize,
                    search = searchQuery.value.takeUnless(String::isNullOrBlank)
                )
                // The type filter is applied after the fetch, and doOnError publishes the parsed
                // message without stopping the error from reaching the pager.
                return getOrdersUseCase.createObservable(params)
                    .map { filterOrders(it) }
                    .doOnError {
                        errorMessage.sendState(errorParser.parse(it))
                    }
                    .compose(ioToMainTransformer())
            }
        },
        DEFAULT_PAGE_SIZE,
        networkStateProvider
    )
    /**
     * Holds every order shown since the last reset; whether it is empty decides if an empty page
     * counts as an empty first load.
     */
    private val loadedOrders = ArrayList<OrderPreview>()

    /**
     * For example, with GIFT_CERTIFICATE the else branch keeps only previews whose itemType is
     * GIFT_CERTIFICATE, while ALL returns the list unchanged.
     */
    private fun filterOrders(preview: List<OrderPreview>): List<OrderPreview> {
        val type = orderTypeFilter.getOrDefault(OrderPreviewType.ALL)
        return when (type) {
            OrderPreviewType.ALL -> {
                preview
            }
            OrderPreviewType.COUPONS -> {
                // COUPONS leaves out LanbeZa orders even when their itemType matches, while
                // COUPONS_LANBEZA selects by the flag alone.
                preview.filter { !it.lanbeZaOrder && it.itemType == type }
            }
            OrderPreviewType.COUPONS_LANBEZA -> {
                preview.filter { it.lanbeZaOrder }
            }
            else -> {
                preview.filter { it.itemType == type }
            }
        }
    }

    /**
     * Unlike the filter and search handlers, this also replays clearRequests so observers drop
     * what they show.
     */
    private fun resetOrders() {
        ordersPager.requestFirstPage()
        loadedOrders.clear()
        sendReplay(clearRequests, Unit)
    }

    /**
     * Per-unit price is the total divided by the coupon count, so a 300 order with three coupons
     * reports quantity "3" and price "100.0"; missing coupon data counts as one.
     */
    private fun publishOrderItems() {
        appMetricaHelper.reportOrders(loadedOrders.map { order ->
            val couponsCount = order?.additionalFields?.couponsData?.size ?: 1
            OrderItem2(
                dateTime = DateFormatter.format(order.eventDate),
                quantity = couponsCount.toString(),
                revenue = order.price.toString(),
                orderId = order.id,
                price = (order.price.toFloat() / couponsCount).toString()
            )
        })
    }

    fun isLanbeZaUser() = preferences.isLanbeZa

    /**
     * Uses the same coupon count and per-unit price rule as the batch report, for a single clicked
     * order.
     */
    fun trackOrderClick(order: OrderPreview) {
        val couponsCount = order?.additionalFields?.couponsData?.size ?: 1
        appMetricaHelper.reportOrderClick(
            couponsCount = couponsCount.toString(),
            orderId = order.id,
            dateTime = DateFormatter.format(order.eventDate),
            revenue = order.price.toString(),
            price = (order.price.toFloat() / couponsCount).toString()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Runs before the pager is disposed, reporting whatever loadedOrders still holds.
        publishOrderItems()
        ordersPager.dispose()
    }

    /**
     * Every input and pager binding below is registered when this method runs.
     */
    override fun onPause() {
        // handle input
        refreshTrigger.bindEvent {
            sendReplay(reloadRequests, Unit)
        }
        orderClicks.bindEvent {
            trackOrderClick(it)
            sendReplay(orderSelected, it)
        }
        searchTextInput.bindEvent {
            // queries shorter than three characters reset the search
            val text = if (it.length < 3) "" else it.toString()
            // A state is sent only on change, so typing "ab" while the query is already empty maps
            // to "" again and does not restart paging.
            if (text != searchQuery.value) searchQuery.sendState(text.toString())
        }

        menuClicks.bindEvent {
            pushSecondaryRoute(NavigationTarget.menuScreen)
        }

        loadNextPageRequests.bindEvent {
            ordersPager.requestNextPage()
        }

        // Restarting and clearing the list makes the next page be judged as a first load for the
        // empty-reason checks.
        orderTypeFilter.bindState {
            ordersPager.requestFirstPage()
            loadedOrders.clear()
        }
        searchQuery.bindState {
            ordersPager.requestFirstPage()
            loadedOrders.clear()
        }
        // For example, with filter ALL, no search and nothing loaded, an empty page sets
        // FILTER_ALL and nothing is appended or published.
        ordersPager.observePage().bindObservable {
            val type = orderTypeFilter.getOrDefault(OrderPreviewType.ALL)
            // With nothing loaded yet, an empty page with an active search always reports SEARCH,
            // whatever the type filter, because this check runs before the per-type ones.
            if (loadedOrders.isEmpty() && searchQuery.value.isNotEmpty() && it.items.isEmpty()) {
                emptyReason.sendState(OrdersErrorType.SEARCH)
            } else if (loadedOrders.isEmpty() && it.items.isEmpty() && type == OrderPreviewType.ALL) {
                emptyReason.sendState(OrdersErrorType.FILTER_ALL)
            } else if (loadedOrders.isEmpty() && it.items.isEmpty() && type == OrderPreviewType.COUPONS) {
                emptyReason.sendState(OrdersErrorType.FILTER_COUPONS)
            } else if (loadedOrders.isEmpty() && it.items.isEmpty() && type == OrderPreviewType.COUPONS_LANBEZA) {
                emptyReason.sendState(OrdersErrorType.FILTER_CERTIFICATES)
            } else if (loadedOrders.isEmpty() && it.items.isEmpty() && type == OrderPreviewType.GIFT_CERTIFICATE) {
                // GIFT_CERTIFICATE and COUPONS_LANBEZA share one empty reason.
                emptyReason.sendState(OrdersErrorType.FILTER_CERTIFICATES)
            }else{
                // Non-empty pages, empty pages after earlier orders, or empty pages of a type not
                // listed above are kept here and published.
                loadedOrders.addAll(it.items)
                sendReplay(ordersPageResult, it)
            }
        }

        // Retry goes through resetOrders, so the list is also cleared for observers.
        retryClicks.bindEvent {
            resetOrders()
        }

        navigateToSection.bindEvent {
            val type = orderTypeFilter.getOrDefault(OrderPreviewType.ALL)
            // Any type not listed here, ALL included, opens the home tab.
            val screen = when (type) {
                OrderPreviewType.COUPONS -> MainBottomBarFragment.newScreen(MainTab.COUPONS.tabId)
                OrderPreviewType.COUPONS_LANBEZA -> LanbeZaFragment.createPresenterFactory()
                OrderPreviewType.GIFT_CERTIFICATE -> GiftCertificatesFragment.create()
                else -> MainBottomBarFragment.newScreen(MainTab.HOME.tabId)
            }
            pushSecondaryRoute(screen)
        }

        // The subscription is registered through addDisposableRef so it is tied to this view
        // model's disposables.
        viewOrdersUseCase.subscribe().addDisposableRef()
    }

    private companion object {
        /**
         * Passed to the Paginator as the page size for every request.
         */
        const val DEFAULT_PAGE_SIZE = 40
    }
}
