/*
 * Maps a payment system id to a known payment type, falling back to UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities

enum class PaymentsType(val type: String) {

    BON("spsBonuses"),
    RUB("sberbankEcom"),
    UNKNOWN("");

    companion object {
        fun parseCurrency(currency: Payments.Currency?): PaymentsType =
            values().find {
                // A null currency or psId is compared with UNKNOWN's own type, so it yields
                // UNKNOWN.
                it.type == (currency?.psId ?: UNKNOWN.type)
            } ?: UNKNOWN
    }
}
