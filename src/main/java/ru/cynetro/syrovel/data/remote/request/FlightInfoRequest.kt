package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values on dateDeparture and dateReturn differ from the property names, and dateReturn
 * may be null.
 */
data class FlightInfoRequest(
    val from: String,
    val to: String,
    @SerializedName("departureDate")
    val dateDeparture: String,
    @SerializedName("returnDate")
    val dateReturn: String?,
    val canBeRefund: Boolean?,
    val maxStop: Int?,
    val cabinClass: String,
    val isStrictCarriersFiltering: Boolean?,
    val passengers: Passengers,
    val carriers: List<String>?
) {
    /**
     * adult is the only required count, while child and infant may be null.
     */
    data class Passengers(
        val adult: Int,
        val child: Int?,
        val infant: Int?
    )
}
