/*
 * Partner entity with a Long id; its id, preview, image, name and description satisfy BasePartner,
 * and addresses with coordinates convert to Product.Address values.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Product

/** Бизнес-сущность партнёра, пригодная для пользовательских сценариев */
data class Partner(
    override val id: Long?,
    override val preview: String?,
    override val image: String?,
    override val name: String?,
    val phone: String?,
    val website: String?,
    val addresses: List<Address>?,
    override val description: String?
) : Entity, BasePartner{

    fun getProductAddresses(): List<Product.Address>? =
        addresses?.toList()?.takeIf { it.isNotEmpty() }?.filter {
            // Both coordinates must be present; an address with only one is skipped before its
            // productAddress is read.
            it.lat != null && it.lon != null
        }?.map { it.productAddress }


}
