/*
 * Maps a reserved-order response, whose fields may all be missing, into the domain ReservedOrder
 * and its SeanceSeat list. asModel on the order calls asModel on each nested SeatsResponse.
 * Missing strings mostly become empty, while date, time and email stay nullable.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.impressions.AddressSubway
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.SeanceSeat

class ReservedOrderResponse(
    val id: String?,
    val price: String?,
    val currency: String?,
    val date: String?,
    val time: String?,
    @SerializedName("venue_name") val venueName: String?,
    @SerializedName("venue_address") val venueAddress: String?,
    val subway: AddressSubway?,
    val seats: List<SeatsResponse>?,
    @SerializedName("prod_img") val prodImg: String?,
    val itemName: String?,
    val email: String?
) : ModelResponse {

    /**
     * Price arrives as text: "1500.50" becomes 1500.5f, while null or "abc" becomes 0f, and a
     * missing currency becomes "RUB".
     */
    fun asModel(): ReservedOrder {
        return ReservedOrder(
            id ?: "",
            itemName ?: "",
            prodImg ?: "",
            // Domain price, not the response-level Price of this package
            ru.cynetro.syrovel.domain.entities.Price(
                currency ?: "RUB",
                price?.toFloatOrNull() ?: 0f
            ),
            date,
            time,
            venueName ?: "",
            venueAddress ?: "",
            seats?.map { it.asModel() } ?: listOf(),
            email
        )
    }

    /**
     * One seat entry; its values arrive as strings and are parsed into integers here.
     */
    class SeatsResponse(
        val id: String?,
        val value: SeatsValue?
    ) {

        fun asModel() : SeanceSeat {
            // With no value object, the seat is marked by code "-" and zero sector, row and seat.
            if(value == null) return SeanceSeat("-", 0, 0, 0)
            return SeanceSeat(
                value.seanceCode ?: "",
                value.seanceSector?.toIntOrNull(),
                value.seanceRow?.toIntOrNull() ?: 0,
                value.seanceSeat?.toIntOrNull() ?: 0
            )
        }

        /**
         * Gson accepts each field under either its snake_case or camelCase key.
         */
        class SeatsValue(
            @SerializedName(alternate = ["seanceCode"], value = "seance_code") val seanceCode: String?,
            @SerializedName(alternate = ["seanceSector"], value = "seance_sector") val seanceSector: String?,
            @SerializedName(alternate = ["seanceRow"], value = "seance_row") val seanceRow: String?,
            @SerializedName(alternate = ["seanceSeat"], value = "seance_seat") val seanceSeat: String?
        )
    }
}
