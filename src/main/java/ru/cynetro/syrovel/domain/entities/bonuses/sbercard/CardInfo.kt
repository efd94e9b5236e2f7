/*
 * Holds four nullable strings describing one card's icons, title and expiry.
 */
package ru.cynetro.syrovel.domain.entities.bonuses.sbercard

data class CardInfo(
    val paySystemIcon: String?,
    val cardTitle: String?,
    val cardExpire: String?,
    val servicePackageIcon: String?
)
