/*
 * Transfer request where sum is an Int, so fractional amounts cannot be sent.
 */
package ru.cynetro.syrovel.data.remote.request

data class CharityTransferRequest(
    val fondId: String,
    val currency: String,
    val sum: Int,
    val rulesAgree: Boolean,
    val platform: String,
    val source: String
)
