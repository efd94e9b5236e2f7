/*
 * Converts a MainMapItem into a SellerDetail. It passes id, name, description, site, phone and
 * logo through and fills the remaining positional slots with empty strings.
 */
@file:JvmName("MainMapItemKt")

package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail

/**
 * A null props or discount yields an empty discount string, and each Address maps through its
 * sellerDetailAddress.
 */
fun MainMapItem.toSellerDetails(): SellerDetail = SellerDetail(
    id,
    name,
    "",
    description,
    "",
    site,
    "",
    phone,
    "",
    logo,
    SellerDetail.Props(
        discount = props?.discount ?: ""
    ),
    addresses = this.addresses?.map { it.sellerDetailAddress } ?: emptyList()
)
