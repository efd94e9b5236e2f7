package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

import sa.c_2

/**
 * chatLink is nullable, so callers must handle a response without a link.
 */
class GetChatUrlESResponse(
    @field:c_2("link") val chatLink: String?
) : ModelResponse
