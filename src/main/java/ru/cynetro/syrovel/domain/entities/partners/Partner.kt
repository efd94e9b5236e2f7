/*
 * Holds a partner's identity, logo and section id, its bonus accrual and pay flags with percentage
 * strings, a tag with colour, and a changeable viewType.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class Partner(
    val id: Double,
    val name: String,
    val code: String,
    val logo: String,
    val sectionId: String,
    val isSberEcosystem: Boolean,
    val bonusAccrual: Boolean,
    val percentAccrual: String,
    val bonusPay: Boolean,
    val percentPay: String,
    val type: String,
    val tag: String,
    val tagColor: String,
    var viewType: Int = 1
)
