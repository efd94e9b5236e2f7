package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Each c_2 value repeats its property name, so renaming a property leaves its value unchanged.
 */
data class FlightBonusesBalanceRequest(
    @c_2("orderId")
    val orderId: String,
    @c_2("email")
    val email: String
)
