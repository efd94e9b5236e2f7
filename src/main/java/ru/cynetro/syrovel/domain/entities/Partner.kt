/*
 * Describes a partner entity; its one derived property turns the partner's addresses into product
 * addresses for those with coordinates.
 */
package ru.cynetro.syrovel.domain.entities

data class Partner(
    override val id: Long?,
    override val preview: String?,
    override val image: String?,
    override val name: String?,
    val phone: String?,
    val website: String?,
    val addresses: List<Address>?,
    override val description: String?
) : Entity, BasePartner {

    /**
     * Gives null when addresses is null or empty, but an empty list when addresses exist and none
     * has both lat and lon.
     */
    val productAddresses: List<Product.Address>?
        get() = addresses?.filterNotNull()?.takeIf { it.isNotEmpty() }?.filter { it.lat != null && it.lon != null }?.map { it.productAddress }
}
