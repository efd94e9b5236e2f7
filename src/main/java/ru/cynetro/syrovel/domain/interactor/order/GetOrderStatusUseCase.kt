/*
 * Fetches the invoices for one order. params stores the order id, and createObservable hands that
 * id to the repository's getOrderStatus.
 */
package ru.cynetro.syrovel.domain.interactor.order

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OrderRepository

class GetOrderStatusUseCase(
    private val orderRepository: OrderRepository
) : UseCase<GetOrderStatusUseCase.Params, List<Invoice>>() {

    /**
     * Sets the inherited params property and returns this, so the call can be chained.
     */
    fun params(orderId: String): GetOrderStatusUseCase {
        params = Params(orderId)
        return this
    }

    override fun createObservable(params: Params?): Observable<List<Invoice>> {
        // require throws IllegalArgumentException when Params is null, before the repository is
        // reached.
        require(params != null) { "GetOrderStatusUseCase.Params must not be null" }

        return orderRepository.getOrderStatus(params.orderId)
    }

    data class Params(val orderId: String)
}
