@file:JvmName("MainMapItemKt")

package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.SellerDetail

/**
 * Fields MainMapItem lacks become empty strings; null props or addresses give an empty discount
 * and empty latLngs.
 */
fun MainMapItem.toSellerDetails(): SellerDetail = SellerDetail(
    id = this.id,
    name = this.name,
    shortName = "",
    description = this.description,
    fullName = "",
    site = this.site,
    legalAddress = "",
    phone = this.phone,
    logoLarge = "",
    logo = this.logo,
    props = SellerDetail.Props(discount = this.props?.discount.orEmpty()),
    latLngs = this.addresses?.map { it.sellerDetailAddress } ?: emptyList()
)
