/*
 * Conversion input: a converter code, an amount, and an optional birth date and target
 * identifiers.
 */
package ru.cynetro.syrovel.domain.entities

import java.util.Date

data class ConvertationRule(
    val converterCode: String,
    val value: Number,
    val birthDate: Date?,
    val targetCardNumber: String?,
    val targetPhone: String?,
    val targetBankCardId: String?,
)
