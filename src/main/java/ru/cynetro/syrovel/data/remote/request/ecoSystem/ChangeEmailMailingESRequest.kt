/*
 * Carries the single boolean mail_deliveries flag as an immutable value.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ChangeEmailMailingESRequest(
    val mail_deliveries: Boolean
)
