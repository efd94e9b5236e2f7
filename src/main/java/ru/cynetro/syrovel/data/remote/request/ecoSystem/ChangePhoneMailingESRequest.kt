/*
 * Carries the single boolean phone_deliveries flag as an immutable value.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ChangePhoneMailingESRequest(
    val phone_deliveries:Boolean
)
