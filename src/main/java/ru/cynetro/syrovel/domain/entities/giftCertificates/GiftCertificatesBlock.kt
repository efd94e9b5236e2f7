/*
 * Tags a list of Entity items, such as banners or offers, with a block type.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

import ru.cynetro.syrovel.domain.entities.Entity

data class GiftCertificatesBlock(
    val blockType: GiftCertificatesBlockType,
    val items: List<Entity>
)
