/*
 * Loads one order's details by id. params stores the id in the inherited params property and
 * returns this for chaining, and createObservable forwards the id to getOrderDetails.
 */
package ru.cynetro.syrovel.domain.interactor.order

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OrderRepository

class GetOrderUseCase(
    private val orderRepository: OrderRepository
) : UseCase<GetOrderUseCase.Params, Order>() {

    fun params(id: String): GetOrderUseCase {
        params = Params(id)
        return this
    }

    override fun createObservable(params: Params?): Observable<Order> {
        // A null Params throws IllegalArgumentException.
        require(params != null) { "GetOrderUseCase.Params must not be null" }

        return orderRepository.getOrderDetails(params.id)
    }

    data class Params(val id: String)
}
