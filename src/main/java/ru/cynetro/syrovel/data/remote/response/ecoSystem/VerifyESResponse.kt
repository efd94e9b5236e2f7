/*
 * Carries one whole-number expiry count in seconds as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class VerifyESResponse(
    val expireAfterSeconds: Int
): ModelResponse
