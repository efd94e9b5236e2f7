/*
 * Turns a widget response into display blocks plus summary block info. For each response block,
 * the listed item ids are looked up in the shared items repository, among coupons or sellers
 * depending on the block's item type, and the raw block type is matched to a BlockType. The
 * repository is read once and used by every block.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetWidgetResponse
import ru.cynetro.syrovel.domain.entities.BlockType
import ru.cynetro.syrovel.domain.entities.ItemType
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
import ru.cynetro.syrovel.domain.entities.mainBlocks.BlockInfo

class WidgetListAssembler : Assembler<Pair<List<Block>, BlockInfo>> {
    /**
     * Returns coupons in the order of itemIds. Ids with no matching coupon are skipped, and a
     * repeated id adds the coupon again, so ids [3, 1, 3] with coupons 1 and 3 give coupons [3, 1,
     * 3].
     */
    private fun collectFromCoupons(itemIds: List<Long>, coupons: List<Product>): MutableList<Product> {
        return mutableListOf<Product>().apply {
            itemIds.forEach { id ->
                val coupon = coupons.find { it.id == id }
                coupon?.let { dto ->
                    dto.offers?.map { it.copy(productName = dto.name) }.let {
                        add(
                            dto.copy(
                                offers = it
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same lookup as for coupons: the order follows itemIds, unmatched ids are dropped
     * and repeated ids are repeated.
     */
    private fun collectFromSellers(
        itemIds: List<Long>,
        sellers: List<SellerDetail>
    ): MutableList<SellerDetail> {
        return mutableListOf<SellerDetail>().apply {
            itemIds.forEach { id ->
                val seller = sellers.find { it.id == id }
                seller?.let { add(it) }
            }
        }
    }

    fun assembly(input: GetWidgetResponse): Pair<List<Block>, BlockInfo> {
        val blocks = mutableListOf<Block>()
        val itemsRepository = input.itemsRepository

        input.blocks.forEach { dto ->
            val items = mutableListOf<Entity>()

            // Встраивание элементов виджета по ключу [ItemType]
            val itemType = when (dto.itemsType) {
                // A missing repository or coupon list resolves to no items instead of failing.
                ItemType.COUPONS.type -> {
                    items.addAll(
                        collectFromCoupons(
                            dto.items,
                            itemsRepository?.coupons ?: emptyList(),
                        )
                    )
                    ItemType.COUPONS
                }
                ItemType.SELLERS.type -> {
                    items.addAll(
                        collectFromSellers(
                            dto.items,
                            itemsRepository?.sellers ?: emptyList(),
                        )
                    )
                    ItemType.SELLERS
                }
                else -> ItemType.UNKNOWN
            }

            // An unrecognised block type maps to UNKNOWN, just as an unrecognised item type above
            // leaves the block with no items and an UNKNOWN item type.
            val type = when (dto.type) {
                BlockType.COMPILATION_BLOCK.type -> BlockType.COMPILATION_BLOCK
                BlockType.ITEMS_BLOCK.type -> BlockType.ITEMS_BLOCK
                BlockType.ITEMS_WITH_MAP.type -> BlockType.ITEMS_WITH_MAP
                else -> BlockType.UNKNOWN
            }

            // indexes keeps the raw id list, so it can hold ids that found no match and be longer
            // than items.
            val block = Block(
                type = type,
                title = dto.title,
                titleIcon = dto.titleIcon,
                itemsType = itemType,
                items = items,
                indexes = dto.items,
                id = dto.id
            )

            blocks.add(block)
        }
        return Pair(
            blocks, BlockInfo(
                totalBlocks = input.totalBlocks,
                filters = input.filters?.map {
                    // Filter ids are turned into strings, and a null filter list becomes an empty
                    // one.
                    Search.Filter(
                        id = it.id.toString(),
                        title = it.title
                    )
                } ?: emptyList(),
                totalCount = input.totalCount
            )
        )
    }

}
