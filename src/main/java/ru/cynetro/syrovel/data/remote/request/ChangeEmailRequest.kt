/*
 * Request body that pairs a new email address with a code.
 */
package ru.cynetro.syrovel.data.remote.request

data class ChangeEmailRequest(
    val email: String,
    val code: String
)
