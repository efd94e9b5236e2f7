/*
 * Known label kinds, each tied to its lowercase string key.
 */
package ru.cynetro.syrovel.domain.entities

enum class LabelsType (val type: String) {
    NEW("new"), FOR_YOU("for_you"), DISCOUNT("discount");

    companion object {
        /**
         * Matches case-insensitively, so "NEW" gives NEW; null or unknown strings give null.
         */
        fun parseType(string: String?): LabelsType? {
            return when(string?.lowercase()) {
                NEW.type -> NEW
                FOR_YOU.type -> FOR_YOU
                DISCOUNT.type -> DISCOUNT
                else -> null
            }
        }
    }
}
