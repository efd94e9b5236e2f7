/*
 * Extra item kinds; find upper-cases then trims input, so " game " gives GAME, and null or
 * unmatched gives UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities

import java.util.Locale

enum class OperationExtraItemType {
    GAME, UNKNOWN;

    companion object {
        fun find(type: String?): OperationExtraItemType {
            return values().find { it.name == type?.uppercase(Locale.getDefault())?.trim() } ?: UNKNOWN
        }
    }
}
