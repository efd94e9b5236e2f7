/*
 * Names the item kinds that a Block's itemsType field can take.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

enum class ItemType(val type:String) {
    SELLERS("sellers"),
    COUPONS("coupons"),
    SMART_BANNER("smart_banner"),
    UNKNOWN("unknown")
}
