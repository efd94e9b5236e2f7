package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Address

import sa.c_2

data class ApiAddress(
    @c_2("id") val id: Any?,
    @c_2("address") val addressField: Any?,
    @c_2("lat") val lat: Any?,
    @c_2("lon") val lon: Any?,
    @c_2("acceptsSpsBonus") val acceptsSpsBonus: Any?
) {
    /**
     * Null when getLongId gives null for id. Other fields of the wrong runtime type become null
     * instead of failing, and lat and lon must arrive as strings.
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
