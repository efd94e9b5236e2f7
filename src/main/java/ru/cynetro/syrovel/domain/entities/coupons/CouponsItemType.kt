/*
 * Maps an item type string to an enum value.
 */
package ru.cynetro.syrovel.domain.entities.coupons

enum class CouponsItemType(val type: String) {
    SELLERS("sellers"),
    COUPONS("coupons"),
    SMART_BANNER("smart_banner"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Null or unmatched names return UNKNOWN; this enum uses "smart_banner", whereas
         * CouponsBlockType uses "smartBanner".
         */
        fun parseType(typeName: String?): CouponsItemType {
            val couponsItemType: CouponsItemType? =
                values().firstOrNull { it.type == typeName }
            return couponsItemType ?: UNKNOWN
        }
    }
}
