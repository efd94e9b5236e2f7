/*
 * Maps an order type string to DEFAULT or GIFT; null or any unlisted value gives DEFAULT.
 */
package ru.cynetro.syrovel.domain.entities

enum class OrderType {
    DEFAULT,
    GIFT;

    companion object {
        fun parse(type: String?): OrderType =
            when {
                type == null -> DEFAULT

                type == "default" -> DEFAULT
                // Matching is exact and case-sensitive, so "Gifts" gives DEFAULT.
                type == "gifts" -> GIFT
                else -> DEFAULT
            }
    }

    fun isGift() = this == GIFT
}
