/*
 * Holds one serializable breakdown entry of a balance change: texts, amount, currency and terms,
 * each of which may be null.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.operations

import java.io.Serializable

data class BalanceDiffDetails (
    val title : String?,
    val description : String?,
    val balanceDiff : Number?,
    val balanceDiffCurrency : OperationCurrency?,
    val terms : String?
) : Serializable
