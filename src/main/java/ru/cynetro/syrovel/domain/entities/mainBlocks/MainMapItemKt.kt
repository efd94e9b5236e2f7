@file:JvmName("MainMapItemKt")

package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.SellerDetail

/**
 * Fields MainMapItem lacks become empty strings; null props or addresses give an empty discount
 * and empty addresses.
 */
fun MainMapItem.toSellerDetails(): SellerDetail = SellerDetail(
    id = this.id,
    name = this.name,
    code = "",
    description = this.description,
    fullDescription = "",
    site = this.site,
    email = "",
    phone = this.phone,
    workingTime = "",
    logo = this.logo,
    props = SellerDetail.Props(discount = this.props?.discount.orEmpty()),
    addresses = this.addresses?.map { it.sellerDetailAddress } ?: emptyList()
)
