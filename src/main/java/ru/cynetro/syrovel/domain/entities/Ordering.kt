package ru.cynetro.syrovel.domain.entities

import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase

/**
 * A null currency stays null; otherwise a missing title becomes empty, psId "UNKNOWN", both limits
 * 0 and required false.
 */
private fun fillData(entity: Payments.Currency?) =
    entity?.let {
        Payments.Currency(
            title = it.title ?: "",
            psId = it.psId ?: "UNKNOWN",
            maxValue = it.maxValue ?: 0,
            minValue = it.minValue ?: 0,
            required = it.required ?: false
        )
    }

fun Payments?.toDomain(): Payments? {
    return if (this != null)
        Payments(
            fillData(BON),
            fillData(RUB)
		)
	else null
}

/**
 * Builds a new event from the arguments, taking only nameVariant from the receiver.
 */
fun CheckoutOrderEvent.sendEvent(productName: String, qty: Int, options: Int) =
	CheckoutOrderEvent(
		productName,
		options,
		qty,
		nameVariant
	)

/**
 * A null email falls back to the product's description, then to empty; a null quantity falls back
 * to the product's own quantity, then 0.
 */
fun CheckoutProduct.toPlaceOrderParams(
    selectedId: Long = -1,
    productName: String = "",
    email: String? = "",
    amount: Double = 0.0,
    quantity: Int? = 0,
    customerPhone: String = "",
    customerEmail: String = "",
    paySystemCode: PaymentsType = PaymentsType.BON,
    goal_type: Int? = null,
    children_count: Int? = null
) = PlaceOrderUseCase.Params(
    type ?: ProductType.UNKNOWN,
    orderId,
    giftId,
    selectedId,
    productName,
    email ?: description ?: "",
    amount,
    quantity ?: this.quantity ?: 0,
    customerPhone,
    customerEmail,
    paySystemCode,
    goal_type,
    children_count,
)
