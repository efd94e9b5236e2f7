/*
 * Request body with one flag that turns email mailings on or off.
 */
package ru.cynetro.syrovel.data.remote.request

data class ChangeEmailMailingRequest(
    val mail_deliveries: Boolean
)
