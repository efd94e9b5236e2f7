package ru.cynetro.syrovel.domain.entities

import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase

/**
 * Создаём параметры из покупкаемого купона
 */
fun Product.Coupon.toPlaceOrderParams(
        type: ProductType? = ProductType.UNKNOWN,
        giftId: String = "",
        count: Int = 0,
        productName: String = "",
        orderDescription: String = "",
        price: Double = 0.0,
        customerPhone: String = "",
        customerEmail: String = "",
        paySystemCode: PaymentsType = PaymentsType.BON,
        ACard: Int? = null,
        productAmount: Int? = null
) = run {

    // A null type becomes UNKNOWN, the coupon id is passed as a string, and count becomes
    // productCount.
    PlaceOrderUseCase.Params(
            if (type == null) ProductType.UNKNOWN else type,
            this.id.toString(),
            giftId = giftId,
            productId = this.productId,
            productName = productName,
            orderDescription = orderDescription,
            price = price,
            productCount = count,
            customerPhone = customerPhone,
            customerEmail = customerEmail,
            paySystemCode = paySystemCode,
            ACard = ACard,
            productAmount = productAmount
    )
}
