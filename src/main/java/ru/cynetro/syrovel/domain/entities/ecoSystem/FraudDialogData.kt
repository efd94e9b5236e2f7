/*
 * Fraud dialog data with every field nullable, so readers must handle missing values.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

data class FraudDialogData (
    val isFraud: Boolean?,
    val title: String?,
    val text: String?
)
