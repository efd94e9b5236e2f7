/*
 * Disconnection confirmation reply carrying only a boolean status flag.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

class ConfirmDisconnectionESResponse(
    val status: Boolean
) : ModelResponse
