/*
 * Holds one coupons-screen block and reads its untyped items back as products, sellers or banners.
 */
package ru.cynetro.syrovel.domain.entities.coupons

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner

data class CouponBlock(
    val type: CouponsBlockType,
    val title: String?,
    val titleIcon: String?,
    val itemsType: CouponsItemType,
    val items: List<Entity>,
    val indexes: List<Long> = emptyList(),
    val id: String?,
    val switchList: List<String>?
) : Entity

/**
 * Orders the result by indexes: indexes [3, 1] over items with ids 1 and 3 give item 3, then item
 * 1; ids not listed are dropped.
 */
fun CouponBlock.getProducts(): List<Product> {
    val items = this.items as List<Product>
    return indexes.flatMap { pos ->
        items.filter { it.id == pos }
    }
}

/**
 * Uses the same ordering as getProducts, but skips sellers whose addresses are null or empty.
 */
fun CouponBlock.getSellerDetails(): List<SellerDetail> {
    val items = this.items as List<SellerDetail>
    return indexes.flatMap { pos ->
        items.filter { it.addresses != null && it.addresses.isNotEmpty() && it.id == pos }
    }
}

/**
 * Ignores indexes and keeps item order, dropping only nulls.
 */
fun CouponBlock.getSmartBanners(): List<SmartBanner> {
    val items = this.items as List<SmartBanner?>
    return items.filterNotNull()
}
