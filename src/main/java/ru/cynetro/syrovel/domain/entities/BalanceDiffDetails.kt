/*
 * Serializable description of a balance change, where every field may be null: text, amount,
 * currency and terms.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class BalanceDiffDetails(
    val title: String?,
    val description: String?,
    val balanceDiff: Number?,
    val balanceDiffCurrency: OperationCurrency?,
    val terms: String?
) : Serializable
