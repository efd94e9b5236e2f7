/*
 * Wraps a list of event block responses as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

class ImpressionsBlocksResponse(
    val list: List<EventBlockResponse>
) : ModelResponse
