/*
 * Loads a page of order previews, which can be filtered by search text. It passes the Params
 * values to the repository in the order limit, offset, search.
 */
package ru.cynetro.syrovel.domain.interactor.order

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OrderRepository

class GetOrdersUseCase(
    private val orderRepository: OrderRepository
) : UseCase<GetOrdersUseCase.Params, List<OrderPreview>>() {

    override fun createObservable(params: Params?): Observable<List<OrderPreview>> {
        // A null Params throws IllegalArgumentException.
        require(params != null) { "GetOrdersUseCase.Params must not be null" }
        return orderRepository.getOrders(
                params.limit,
                params.offset,
                params.search
        )
    }

    /**
     * Params() alone asks for 40 previews from offset 0 with no search text.
     */
    data class Params(
            val limit: Int = ORDERS_LIMIT,
            val offset: Int = 0,
            val search: String? = null)
}

const val ORDERS_LIMIT = 40
