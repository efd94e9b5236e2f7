/*
 * Partner bonus entry with the percent kept as text; searchDescription and partnerCode default to
 * null.
 */
package ru.cynetro.syrovel.domain.entities

data class Bonus(
    val percent: String?,
    val partnerId: Long,
    val partnerName: String?,
    val partnerIcon: String?,
    val searchDescription: String? = null,
    val partnerCode: String? = null
) : Entity
