/*
 * Gson model of an address whose fields stay untyped until getAddress converts them into the
 * domain Address.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Address
import com.google.gson.annotations.SerializedName

data class ApiAddress(

    @SerializedName("id")
    val id: Any?,

    @SerializedName("address")
    val addressField: Any?,

    @SerializedName("lat")
    val lat: Any?,

    @SerializedName("lon")
    val lon: Any?,

    @SerializedName("acceptsSpsBonus")
    val acceptsSpsBonus: Any?
) {
    fun getAddress(): Address? {
        // No Address is built unless getLongId yields an id. Other fields become null when not of
        // the cast type, so a numeric lat, which Gson reads as a Double, ends up null.
        val address = Address(
            getLongId(id) ?: return null,
            addressField as? String,
            lat as? String,
            lon as? String,
            acceptsSpsBonus as? Boolean
        )
        return address
    }
}
