/*
 * Enum of client kinds, each keyed by a lowercase string, with a parser that maps any other string
 * to UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.util.Locale

enum class ClientType(val type: String) {

    BANK("bank"),

    ECOSYSTEM("ecosystem"),

    UNKNOWN("unknown");

    companion object {

        fun parseType(type: String): ClientType {
            // Lowercasing with Locale.ROOT keeps matching case-insensitive whatever the device
            // locale, so "BANK" maps to BANK, and "unknown" and unrecognised values both map to
            // UNKNOWN.
            return when (type.toLowerCase(Locale.ROOT)) {
                BANK.type -> BANK
                ECOSYSTEM.type -> ECOSYSTEM
                else -> UNKNOWN
            }
        }
    }
}
