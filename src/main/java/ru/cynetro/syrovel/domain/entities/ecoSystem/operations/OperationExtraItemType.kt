/*
 * Turns an optional text type into GAME or UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.operations

import java.util.Locale

enum class OperationExtraItemType {
    GAME, UNKNOWN;

    companion object {
        /**
         * Null or unmatched input gives UNKNOWN; the input is trimmed and uppercased with the
         * default locale, so " game " matches GAME.
         */
        fun find(s: String?): OperationExtraItemType {
            return if (s == null) UNKNOWN else
                values().find { it.name == s.uppercase(Locale.getDefault()).trim() } ?: UNKNOWN
        }
    }
}
