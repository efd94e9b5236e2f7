/*
 * Error payload from the API: a code, a list of messages and an optional indication.
 */
package ru.cynetro.syrovel.data.remote.error

data class Error(
    val code: String,
    val messages: List<String>,
    val indication: ErrorIndicationDto?
)
