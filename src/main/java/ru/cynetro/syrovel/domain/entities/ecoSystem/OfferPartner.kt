/*
 * Partner record with a String id and nullable fields, whose addresses convert to Product.Address
 * values.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Product

data class OfferPartner(
    val id: String?,
    val preview: String?,
    val image: String?,
    val name: String?,
    val phone: String?,
    val website: String?,
    val addresses: List<Address>?,
    val description: String?
) : Entity{

    /**
     * Null if addresses is null or empty; otherwise entries missing lat or lon are dropped, so an
     * empty list can still result.
     */
    fun getProductAddresses(): List<Product.Address>? =
        addresses?.toList()?.takeIf { it.isNotEmpty() }?.filter {
            it.lat != null && it.lon != null
        }?.map { it.productAddress }

}
