package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * syrovel and miles are Doubles, so fractional amounts are accepted here.
 */
data class DebitBonusesRequest(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("syrovel") val syrovel: Double,
    @SerializedName("miles") val miles: Double
)
