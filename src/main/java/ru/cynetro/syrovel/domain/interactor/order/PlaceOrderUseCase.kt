/*
 * Places an order by turning a Params value into the flat arguments of OrderRepository.placeOrder,
 * then returns the repository's Observable of PlaceOrder unchanged. Params must not be null. The
 * optional gift and payment fields get default values before the call.
 */
package ru.cynetro.syrovel.domain.interactor.order

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.PaymentsType
import ru.cynetro.syrovel.domain.entities.PlaceOrder
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OrderRepository

class PlaceOrderUseCase(private val orderRepository: OrderRepository) :
    UseCase<PlaceOrderUseCase.Params, PlaceOrder>() {

    override fun createObservable(params: Params?): Observable<PlaceOrder> {
        // A null Params throws IllegalStateException here, before the repository is called.
        checkNotNull(params) { "PlaceOrderUseCase.Params must not be null" }

        // For example, a null giftId is sent as an empty string and a null paySystemCode is sent
        // as PaymentsType.BON.type, while the bonus and ruble amounts are passed on as nullable
        // values.
        return orderRepository.placeOrder(
            productType = params.orderType.type,
            orderId = params.orderId,
            giftId = params.giftId ?: "",
            quantity = params.quantity,
            phone = params.customerPhone,
            email = params.customerEmail,
            paymentsType = params.paySystemCode?.type ?: PaymentsType.BON.type,
            paymentsBonuses = params.paymentsBonuses,
            paymentsRubles = params.paymentsRubles
        )
    }

    data class Params(
        val orderType: ProductType = ProductType.UNKNOWN,
        val orderId: String,
        val giftId: String? = null,
        val productId: Long,
        val productName: String?,
        val orderDescription: String,
        val totalPrice: Double,
        val quantity: Int,
        val customerPhone: String,
        val customerEmail: String,
        val paySystemCode: PaymentsType? = null,
        val paymentsBonuses: Int? = null,
        val paymentsRubles: Int? = null
    )
}
