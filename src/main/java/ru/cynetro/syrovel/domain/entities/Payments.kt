/*
 * Payment options for bonuses and roubles; either option may be missing.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class Payments(
    val BON: Currency?,
    val RUB: Currency?
) : Entity, Serializable {
    /**
     * psId is what PaymentsType.parseCurrency matches to pick the payment type.
     */
    data class Currency(
        val title: String?,
        val psId: String?,
        val maxValue: Int?,
        val minValue: Int?,
        val required: Boolean?
    ) : Serializable
}
