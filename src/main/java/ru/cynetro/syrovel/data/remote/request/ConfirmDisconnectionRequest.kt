/*
 * Request body carrying only a code string for confirmation.
 */
package ru.cynetro.syrovel.data.remote.request

data class ConfirmDisconnectionRequest(
        val code: String
)
