/*
 * Holds a MainBlock with a minimum price, its currency and a list of nested service entries, each
 * with id, icon, name and subtitle.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

data class MainBrivoZoBlockItem(
    val minPrice: String,
    val priceCurrency: String,
    val list: List<BrivoZoServiceBlockItem>,
    val type: MainBlockType
) : MainBlock {
    data class BrivoZoServiceBlockItem(
        val id: String,
        val icon: String,
        val name: String,
        val subTitle: String
    )
}
