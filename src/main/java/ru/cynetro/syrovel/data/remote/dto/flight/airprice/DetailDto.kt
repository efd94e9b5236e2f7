/*
 * Gson-mapped pricing detail for one passenger type: priced segments plus price, taxes and plating
 * carrier, all nullable.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airprice

import com.google.gson.annotations.SerializedName

data class DetailDto(
    @SerializedName("segments")
    val segments: List<AirPriceSegmentDto>?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("taxes")
    val taxes: Double?,
    @SerializedName("passengerType")
    val passengerType: String?,
    @SerializedName("platingCarrier")
    val platingCarrier: String?
)
