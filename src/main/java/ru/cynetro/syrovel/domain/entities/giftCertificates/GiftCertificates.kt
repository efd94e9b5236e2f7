/*
 * Bundles the available filters with the list of content blocks.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

data class GiftCertificates(
    val filters: List<Filter>,
    val blocks: List<GiftCertificatesBlock>
)
