/*
 * Holds the pay form URL returned for an order, which may be null.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class BrivoZoOrderESResponse(
    val payFormUrl: String?
) : ModelResponse
