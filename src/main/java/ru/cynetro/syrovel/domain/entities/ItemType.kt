/*
 * Kinds of list items, each paired with its lowercase string key.
 */
package ru.cynetro.syrovel.domain.entities

enum class ItemType(val type: String) {
    SELLERS("sellers"),
    COUPONS("coupons"),
    SMART_BANNER("smart_banner"),
    UNKNOWN("unknown")
}
