/*
 * Wraps a single code string in an immutable data class.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ConfirmDisconnectionESRequest(
    val code: String
)
