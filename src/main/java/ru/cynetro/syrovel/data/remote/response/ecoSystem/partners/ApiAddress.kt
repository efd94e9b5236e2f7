/*
 * Maps one partner address, as Gson parsed it into untyped fields, to the domain Address, and
 * keeps only values of the expected types.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Address

import com.google.gson.annotations.SerializedName

data class ApiAddress(
    @SerializedName("id") val id: Any?,
    @SerializedName("address") val addressField: Any?,
    @SerializedName("lat") val lat: Any?,
    @SerializedName("lon") val lon: Any?,
    @SerializedName("acceptsSpsBonus") val acceptsSpsBonus: Any?
) {
    /**
     * Null unless getLongId yields an id for id. A field of any other type becomes null rather
     * than failing the cast, so lat 55.7 sent as a number is dropped.
     */
    val address: Address?
        get() = getLongId(id)?.let { id ->
            Address(
                id = id,
                address = addressField as? String,
                lat = lat as? String,
                lon = lon as? String,
                acceptsSpsBonus = acceptsSpsBonus as? Boolean
            )
        }
}
