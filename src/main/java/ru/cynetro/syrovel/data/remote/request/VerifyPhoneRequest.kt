/*
 * Carries a new phone, and with no annotation its JSON key is newPhone.
 */
package ru.cynetro.syrovel.data.remote.request

data class VerifyPhoneRequest(
    val newPhone: String
)
