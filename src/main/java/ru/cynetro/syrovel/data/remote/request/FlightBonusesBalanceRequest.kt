package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value repeats its property name, so renaming a property leaves its value unchanged.
 */
data class FlightBonusesBalanceRequest(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("email")
    val email: String
)
