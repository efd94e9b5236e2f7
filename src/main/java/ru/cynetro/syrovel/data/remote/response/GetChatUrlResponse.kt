/*
 * Gson fills chatLink from the JSON key "link"; it may be null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

class GetChatUrlResponse(
    @SerializedName("link")
    val chatLink: String?
) : ModelResponse
