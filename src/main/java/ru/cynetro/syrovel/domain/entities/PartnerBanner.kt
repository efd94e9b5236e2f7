/*
 * Holds the display data of one partner banner: texts, image, colors, link, stock id and number.
 */
package ru.cynetro.syrovel.domain.entities

data class PartnerBanner(
    val buttonText: String,
    val image: String,
    val backgroundColor: String,
    val name: String,
    val stockId: String,
    val link: String,
    val text: String,
    val textColor: String,
    val bannerNumber: Int
)
