/*
 * A serializable price key, cache key and provider id; EMPTY uses blank keys and provider 0.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable

data class DormeTorInfo(val priceKey: String, val priceCacheKey: String, val providerId: Int) :
    Serializable {
    companion object {
        val EMPTY = DormeTorInfo("", "", 0)
    }
}
