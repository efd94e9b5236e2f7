/*
 * Gson model whose JSON key link is exposed as chatLink, which may be null.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

import com.google.gson.annotations.SerializedName

class GetChatUrlESResponse(
    @field:SerializedName("link") val chatLink: String?
) : ModelResponse
