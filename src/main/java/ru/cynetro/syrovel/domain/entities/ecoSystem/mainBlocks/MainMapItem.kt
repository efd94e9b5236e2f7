/*
 * Carries seller data as a MainBlock; only id and name are required, and toSellerDetails turns
 * null addresses into an empty list.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.ecoSystem.Address
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail

data class MainMapItem(
    val addresses: List<Address>?,
    val description: String?,
    val id: Long,
    val logo: String?,
    val name: String,
    val phone: String?,
    val props: SellerDetail.Props?,
    val site: String?
) : MainBlock
