/*
 * Holds minimal seller data: id, name and logo, all nullable.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

data class SellerShort(
    val id: String?,
    val name: String?,
    val logo: String?
)
