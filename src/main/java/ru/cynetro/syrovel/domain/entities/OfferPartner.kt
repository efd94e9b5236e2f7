/*
 * Partner behind an offer, with contacts, descriptions and addresses.
 */
package ru.cynetro.syrovel.domain.entities

data class OfferPartner(
    val id: String?,
    val preview: String?,
    val image: String?,
    val name: String?,
    val phone: String?,
    val website: String?,
    val addresses: List<Address?>?,
    val shortDescription: String?,
    val description: String?,
    val type: String?,
    val allowDirectLink: Boolean
) : Entity {

    /**
     * Maps each address to its productAddress; null entries stay null and a null list gives null.
     */
    val productAddresses: List<Product.Address?>?
        get() = addresses?.map { address ->
            address?.productAddress
        }
}
