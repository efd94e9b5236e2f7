package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * syrovel and miles are Doubles, so fractional amounts are accepted here.
 */
data class DebitBonusesRequest(
    @c_2("orderId") val orderId: String,
    @c_2("syrovel") val syrovel: Double,
    @c_2("miles") val miles: Double
)
