/*
 * Converts a coupons response into a list of CouponBlock values plus one CouponsBlockInfo. Each
 * response block lists only item ids. Those ids are resolved against the response's shared
 * itemsRepository, which holds coupons or sellers depending on the block's itemsType string. The
 * order of blocks, and of items inside each block, follows the response. Filters, currency toggles
 * and totals are packed into the info half of the returned pair.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetCouponsResponse
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockInfo
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockType
import ru.cynetro.syrovel.domain.entities.coupons.CouponsItemType
import ru.cynetro.syrovel.domain.entities.coupons.CurrencyToggle
import ru.cynetro.syrovel.domain.entities.toDomain

internal class CouponsListAssembler : Assembler<Pair<List<CouponBlock>, CouponsBlockInfo>> {

    /**
     * Keeps the order of itemIds and scans the whole source for each id, so the cost grows with
     * ids times products. Ids with no match are skipped, so the result can be shorter than
     * itemIds. A duplicate id adds the product twice.
     */
    private fun collectFromCoupons(
        itemIds: List<Long>,
        source: List<Product>
    ): List<Product> {

        val result: MutableList<Product> = mutableListOf()
        itemIds.forEach { id ->
            // only the first matching product is taken for each id
            for (coupon in source) {
                if (coupon.id == id) {
                    // Each offer gets its parent's name and converted payments, so offers can be
                    // shown without the parent product. A null offers list stays null.
                    result.add(
                        coupon.copy(
                            offers = coupon.offers?.map {
                                it.copy(
                                    productName = coupon.name,
                                    payments = coupon.payments.toDomain()
                                )
                            },
                            payments = coupon.payments.toDomain()
                        )
                    )
                    break
                }
            }
        }
        return result
    }

    /**
     * Same id lookup as for coupons, with the same order, skip and duplicate rules. Matching
     * sellers are added without changes.
     */
    private fun collectFromSellers(
        itemIds: List<Long>,
        source: List<SellerDetail>
    ): List<SellerDetail> {
        val result: MutableList<SellerDetail> = mutableListOf()
        itemIds.forEach { id ->
            for (seller in source) {
                if (seller.id == id) {
                    result.add(seller)
                    break
                }
            }
        }
        return result
    }

    fun assembly(input: GetCouponsResponse): Pair<MutableList<CouponBlock>, CouponsBlockInfo> {

        val blocks = mutableListOf<CouponBlock>()
        val itemsRepository = input.itemsRepository
        // Each response block appends exactly one CouponBlock to blocks, in response order.
        input.blocks.map { couponBlockCouponDetailResponse ->
            val items = mutableListOf<Entity>()
            // Only itemsType strings equal to the COUPONS or SELLERS type fill items; any other
            // value gives UNKNOWN with no items. A missing itemsRepository counts as an empty
            // source. Example: ids [5, 9] where only coupon 9 exists gives items [product 9].
            val itemsType = if (couponBlockCouponDetailResponse.itemsType == CouponsItemType.COUPONS.type) CouponsItemType.COUPONS.also {
                items.addAll(collectFromCoupons(couponBlockCouponDetailResponse.items, itemsRepository?.coupons ?: listOf()))
            } else if (couponBlockCouponDetailResponse.itemsType == CouponsItemType.SELLERS.type) CouponsItemType.SELLERS.also {
                items.addAll(collectFromSellers(couponBlockCouponDetailResponse.items, itemsRepository?.sellers ?: listOf()))
            } else
                CouponsItemType.UNKNOWN
            // indexes keeps every raw id from the block even when items is shorter. In the [5, 9]
            // case, indexes stays [5, 9] while items holds one entry.
            blocks.add(
                CouponBlock(
                    type = CouponsBlockType.parseType(couponBlockCouponDetailResponse.type),
                    title = couponBlockCouponDetailResponse.title,
                    titleIcon = couponBlockCouponDetailResponse.titleIcon,
                    itemsType = itemsType,
                    items = items,
                    indexes = couponBlockCouponDetailResponse.items,
                    id = couponBlockCouponDetailResponse.id,
                    switchList = couponBlockCouponDetailResponse.availableViews
                )
            )
        }


        // Filter ids are turned into strings for Search.Filter. Null filters or a null currency
        // toggle list give empty lists, and the totals are copied as received.
        return blocks to CouponsBlockInfo(
            totalBlocks = input.totalBlocks,
            filters = input.filters?.map { Search.Filter(it.id.toString(), it.title) } ?: emptyList(),
            totalCount = input.totalCount,
            currencyToggle = input.currencyToggle?.map { CurrencyToggle(it.id, it.title, it.checked) }
                ?: emptyList()
        )
    }

}
