package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState

interface FlightStateRepository {

    /**
     * Состояние поиска переленотов
     * */
    fun getSearchState(): k_2<SearchState>

    /**
     * The patch maps one whole SearchState to another, and the result is a full state.
     */
    fun patchSearchState(patch: (SearchState) -> SearchState): k_2<SearchState>

    fun cacheOrderDetails(orderDetails: OrderDetails, id: String): k_2<OrderDetails>

    fun getOrderDetailsCache(): k_2<OrderDetails>

    /**
     * Clears only the order details cache; clear() handles the search state.
     */
    fun clearOrderDetailsCache()

    /**
     * Очистка состояния поиска перелетов
     * */
    fun clear()
}
