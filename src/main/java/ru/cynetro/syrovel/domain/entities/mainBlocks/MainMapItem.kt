/*
 * A MainBlock seller entry in which only id and name are required; toSellerDetails expands it into
 * a SellerDetail, keeping only the discount from props.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.Address
import ru.cynetro.syrovel.domain.entities.SellerDetail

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
