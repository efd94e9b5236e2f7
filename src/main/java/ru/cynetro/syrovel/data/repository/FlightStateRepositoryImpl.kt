package ru.cynetro.syrovel.data.repository

import ic.b_2
import ie.k_2
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState
import ru.cynetro.syrovel.domain.repository.FlightStateRepository

class FlightStateRepositoryImpl : FlightStateRepository {

    /**
     * Both holders start at EMPTY values, not null.
     */
    private val searchState: b_2<SearchState> = b_2.c1(SearchState.EMPTY)
    private val orderDetailsCache: b_2<OrderDetails> =
        b_2.c1(OrderDetails.EMPTY)

    override fun getSearchState(): k_2<SearchState> = searchState

    override fun getOrderDetailsCache(): k_2<OrderDetails> = orderDetailsCache

    override fun cacheOrderDetails(
        orderDetails: OrderDetails,
        aviaClientWayId: String
    ): k_2<OrderDetails> {
        // The cached copy carries the given way id. The cache itself is returned, not a one-off
        // value.
        orderDetailsCache.accept(orderDetails.copy(aviaClientWayId = aviaClientWayId))
        return orderDetailsCache
    }

    override fun clearOrderDetailsCache() {
        orderDetailsCache.accept(OrderDetails.EMPTY)
    }

    /**
     * Resets only the search state; the order cache is cleared separately.
     */
    override fun clear() {
        searchState.accept(SearchState.EMPTY)
    }

    override fun patchSearchState(patcher: SearchState.() -> SearchState): k_2<SearchState> {
        // The patch runs only when d1() is non-null; otherwise the state stays unchanged.
        searchState.d1()?.run {
            searchState.accept(patcher())
        }
        return searchState
    }
}
