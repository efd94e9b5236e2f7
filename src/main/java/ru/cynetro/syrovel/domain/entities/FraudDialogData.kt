/*
 * Carries a nullable fraud flag plus an optional dialog title and text.
 */
package ru.cynetro.syrovel.domain.entities

data class FraudDialogData(
    val isFraud: Boolean?,
    val title: String?,
    val text: String?,
)
