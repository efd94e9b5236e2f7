/*
 * Holds a MainBlock whose price and currency stay as strings, plus a list of nested service
 * entries.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

data class MainBrivoZoBlockItem(
    val minPrice: String,
    val priceCurrency: String,
    val list: List<BrivoZoServiceBlockItem>,
    val type: MainBlockType
) : MainBlock {
    data class BrivoZoServiceBlockItem(val id: String, val icon: String, val name: String, val subTitle: String)
}
