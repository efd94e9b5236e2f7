/*
 * Enumerates charge kinds: POSITIVE, NEGATIVE and PAID, plus an UNKNOWN value.
 */
package ru.cynetro.syrovel.domain.entities

enum class ChargeableType {
    POSITIVE,
    NEGATIVE,
    PAID,
    UNKNOWN
}
