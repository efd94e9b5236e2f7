package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.PlaceOrder

interface OrderRepository {

    /**
     * status is nullable, so callers can request orders without a status value.
     */
    fun getOrders(page: Int, pageSize: Int, status: String?): Observable<List<OrderPreview>>

    fun getOrderDetails(id: String): Observable<Order>

    fun getOrderStatus(id: String): Observable<List<Invoice>>


        /**
         * paymentsBonuses and paymentsRubles are nullable and may be sent as null. All the other
         * arguments are required, and quantity is a bare Int with no range set here.
         */
        fun placeOrder(
        productType: String,
        orderId: String,
        giftId: String,
        quantity: Int,
        phone: String,
        email: String,
        paymentsType: String,
        paymentsBonuses: Int?,
        paymentsRubles: Int?
    ): Observable<PlaceOrder>


}
