/*
 * Pairs one seller with one of its addresses and adds a mutable selection flag and a distance.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class SellerPoint(
    val seller: SellerDetail,
    val address: SellerDetail.Address,
    var isSelected: Boolean = false
) : Entity, Serializable {
    /**
     * Declared outside the constructor, so the generated equals and hashCode ignore distance.
     */
    var distance: Long? = null

    fun lat(): Double {
        return address.lat
    }

    fun lng(): Double {
        return address.lon
    }
}
