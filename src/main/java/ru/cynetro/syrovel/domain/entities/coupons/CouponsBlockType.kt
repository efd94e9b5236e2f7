/*
 * Maps a block's wire type string to an enum value.
 */
package ru.cynetro.syrovel.domain.entities.coupons

enum class CouponsBlockType(val type: String) {
    PROMO_BLOCK("compilationBlock"),
    ITEMS_WITH_MAP("itemsWithMap"),
    ITEMS_BLOCK("itemsBlock"),
    SMART_BANNER("smartBanner"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or unmatched strings, such as "smart_banner",
         * become UNKNOWN.
         */
        fun parseType(typeName: String?): CouponsBlockType {
            val couponsBlockType: CouponsBlockType? =
                values().firstOrNull { it.type == typeName }
            return couponsBlockType ?: UNKNOWN
        }

    }
}
