package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * chatLink is nullable, so callers must handle a missing link.
 */
class GetChatUrlResponse(
    @c_2("link")
    val chatLink: String?
) : ModelResponse
