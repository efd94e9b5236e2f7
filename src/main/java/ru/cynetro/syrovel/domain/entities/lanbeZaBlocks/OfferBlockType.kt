/*
 * Maps an offer type string to COUPON or STOCK, otherwise to UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

enum class OfferBlockType(val type: String) {
    COUPON("coupon"),
    STOCK("stock"),
    UNKNOWN("");

    companion object {
        /**
         * Null or unmatched input returns UNKNOWN instead of throwing.
         */
        fun paseType(value: String?): OfferBlockType =
            values()
                .find {
                    it.type == value
                }
                ?: UNKNOWN
    }
}
