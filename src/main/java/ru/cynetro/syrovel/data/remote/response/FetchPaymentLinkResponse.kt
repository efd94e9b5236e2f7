package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * The annotated key is capitalised, unlike the camelCase property name.
 */
class FetchPaymentLinkResponse(
    @c_2("PaymentUrl")
    val paymentUrl: String?
) : ModelResponse
