/*
 * Maps a block's type string to an enum constant, falling back to UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

enum class LanbeZaBlockType(val type: String) {
    PROMO_BLOCK("compilationBlock"),
    ITEMS_BLOCK("itemsBlock"),
    UNKNOWN("");

    companion object {
        /**
         * Searches values() in order; null or unmatched input returns UNKNOWN.
         */
        fun parseType(value: String?): LanbeZaBlockType =
            values()
                .find {
                    it.type == value
                }
                ?: UNKNOWN
    }
}
