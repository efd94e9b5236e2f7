/*
 * Lists the block kinds, each with its type string, including an UNKNOWN kind.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

enum class GiftCertificatesBlockType(
    val type: String
) {
    BANNER_BLOCK("bannerBlock"),
    OFFER_BLOCK("offerBlock"),
    UNKNOWN("unknown")
}
