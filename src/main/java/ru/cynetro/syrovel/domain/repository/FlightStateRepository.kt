/*
 * Declares the held flight search state and a cached order. The search state can be read,
 * transformed by a function or cleared, and the order cache can be filled, read or cleared.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState

interface FlightStateRepository {

    /**
     * Состояние поиска переленотов
     * */
    fun getSearchState(): Observable<SearchState>

    fun patchSearchState(patch: (SearchState) -> SearchState): Observable<SearchState>

    /**
     * Caches the order under an id string, yet the getter takes no id.
     */
    fun cacheOrderDetails(orderDetails: OrderDetails, id: String): Observable<OrderDetails>

    fun getOrderDetailsCache(): Observable<OrderDetails>

    fun clearOrderDetailsCache()

    /**
     * Очистка состояния поиска перелетов
     * */
    fun clear()
}
