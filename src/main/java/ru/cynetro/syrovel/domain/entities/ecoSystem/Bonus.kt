/*
 * Domain entity for one partner's bonus; percent is kept as nullable text, and searchDescription
 * and partnerCode default to null when omitted.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Bonus(
    val percent: String?,
    val partnerId: Long,
    val partnerName: String?,
    val partnerIcon: String?,
    val searchDescription: String? = null,
    val partnerCode: String? = null
) : Entity
