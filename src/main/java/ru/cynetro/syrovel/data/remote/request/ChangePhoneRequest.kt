/*
 * Request body pairing a phone number with a code, both sent as strings.
 */
package ru.cynetro.syrovel.data.remote.request

data class ChangePhoneRequest(
    val phone: String,
    val code: String
)
