package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Address
import sa.c_2

data class ApiAddress(

    @c_2("id")
    val id: Any?,

    @c_2("address")
    val addressField: Any?,

    @c_2("lat")
    val lat: Any?,

    @c_2("lon")
    val lon: Any?,

    @c_2("acceptsSpsBonus")
    val acceptsSpsBonus: Any?
) {
    /**
     * Returns null when getLongId yields null for id; any other field of an unexpected type
     * becomes null instead.
     */
    fun getAddress(): Address? {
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
