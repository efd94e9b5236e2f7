/*
 * Pairs a seller with one of its addresses and adds mutable selection and distance state.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class SellerPoint(
    val seller: SellerDetail,
    val address: SellerDetail.Address,
    var isSelected: Boolean = false
) : Entity, Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore distance.
     */
    var distance: Long? = null

    fun lat(): Double = address.lat

    fun lng(): Double = address.lon
}
