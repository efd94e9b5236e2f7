/*
 * Holds flight search state and cached order details in memory as BehaviorRelays. Each relay
 * starts at its EMPTY value and replays its latest value to every new subscriber, so readers
 * always get the current state first. Writers push new values with accept. clear resets only the
 * search state; the order cache is reset separately.
 */
package ru.cynetro.syrovel.data.repository

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState
import ru.cynetro.syrovel.domain.repository.FlightStateRepository

class FlightStateRepositoryImpl : FlightStateRepository {

    private val searchState: BehaviorRelay<SearchState> = BehaviorRelay.createDefault(SearchState.EMPTY)
    private val orderDetailsCache: BehaviorRelay<OrderDetails> =
        BehaviorRelay.createDefault(OrderDetails.EMPTY)

    override fun getSearchState(): Observable<SearchState> = searchState

    override fun getOrderDetailsCache(): Observable<OrderDetails> = orderDetailsCache

    /**
     * The cached copy carries the given aviaClientWayId in place of the one passed in.
     */
    override fun cacheOrderDetails(
        orderDetails: OrderDetails,
        aviaClientWayId: String
    ): Observable<OrderDetails> {
        orderDetailsCache.accept(orderDetails.copy(aviaClientWayId = aviaClientWayId))
        // Returns the relay itself, so the subscriber gets this value now and every later change
        // too.
        return orderDetailsCache
    }

    override fun clearOrderDetailsCache() {
        orderDetailsCache.accept(OrderDetails.EMPTY)
    }

    override fun clear() {
        searchState.accept(SearchState.EMPTY)
    }

    /**
     * The patcher runs with the current state as receiver, and its result becomes the new state.
     * The relay starts with EMPTY, so there is always a current value to patch.
     */
    override fun patchSearchState(patcher: SearchState.() -> SearchState): Observable<SearchState> {
        searchState.getValue()?.run {
            searchState.accept(patcher())
        }
        return searchState
    }
}
