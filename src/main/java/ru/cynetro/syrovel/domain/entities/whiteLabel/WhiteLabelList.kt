/*
 * Bundles white-label entries with the filters, blocks, sort orders and banners shown alongside
 * them, plus a bankProduct flag and totalCount.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner

data class WhiteLabelList(
    val filter: List<FilterWhiteLabel>,
    val blocks: List<BlockWhiteLabel>,
    val order: List<Order>,
    val items: List<WhiteLabelItems>,
    val bankProduct: Boolean,
    val banners: List<ListBanner>,
    val totalCount: Int
)
