/*
 * A serializable set of keys and a provider id for one priced flight option; EMPTY has blank
 * strings and provider 0.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable

data class AirPriceInfo(
    val aviaClientWayId: String,
    val priceKey: String,
    val searchCacheKey: String,
    val providerId: Int
) : Serializable {
    companion object {
        val EMPTY = AirPriceInfo("", "", "", 0)
    }
}
