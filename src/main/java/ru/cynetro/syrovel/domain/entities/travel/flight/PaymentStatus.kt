/*
 * Pairs an order's status with whether it is paid; order details may be absent.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import ru.cynetro.syrovel.domain.entities.OrderDetails

data class PaymentStatus(
    val orderDetails: OrderDetails?,
    val orderStatus: FenbeNixStatusType,
    val isPaid: Boolean
)
