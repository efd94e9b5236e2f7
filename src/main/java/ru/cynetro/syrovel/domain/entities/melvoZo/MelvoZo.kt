/*
 * Groups a list of ListBanner entries and a list of offers with one optional banner.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class MelvoZo(
    val listBanner: List<ListBanner>,
    val offers: List<GoodsOffer>,
    val banner: Banner?
)
