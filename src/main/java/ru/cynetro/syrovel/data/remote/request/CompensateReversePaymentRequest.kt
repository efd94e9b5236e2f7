/*
 * Request body in which amount is a String while operationId is a Long.
 */
package ru.cynetro.syrovel.data.remote.request

data class CompensateReversePaymentRequest(
    val operationId: Long,
    val cardId: String,
    val amount: String,
    val rulesAgree: Boolean
)
