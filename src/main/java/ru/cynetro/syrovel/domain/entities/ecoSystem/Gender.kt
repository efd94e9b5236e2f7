/*
 * Maps single-letter gender codes to enum values, with UNDEFINED as the fallback.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

enum class Gender(val gender: String) {

    MALE("m"),
    FEMALE("f"),
    UNDEFINED("");

    companion object {
        /**
         * Case-insensitive, so "M" gives MALE, and any unmatched string gives UNDEFINED.
         */
        fun parseType(string: String): Gender {
            return when (string.lowercase()) {
                MALE.gender -> MALE
                FEMALE.gender -> FEMALE
                else -> UNDEFINED
            }
        }
    }

}
