/*
 * Result of changing the push agreement: a status string plus an optional list of messages.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class ChangePushesAgreementESResponse(
    val status: String,
    val messages: List<String>?
) : ModelResponse
