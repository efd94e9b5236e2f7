/*
 * Carries a new email, and with no annotation its JSON key is newEmail.
 */
package ru.cynetro.syrovel.data.remote.request

data class VerifyEmailRequest(
    val newEmail: String
)
