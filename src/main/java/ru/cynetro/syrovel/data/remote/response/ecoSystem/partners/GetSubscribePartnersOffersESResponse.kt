/*
 * Reports a subscribe call as successful only when the first message is exactly "accepted"; a
 * missing or empty message list counts as failure.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName

class GetSubscribePartnersOffersESResponse(
    @SerializedName("messages")
    private val messages: List<String>?
) {
    fun isSuccessfulResult() = messages?.firstOrNull() == SUCCESSFUL_SUBSCRIBE

    companion object {
        private const val SUCCESSFUL_SUBSCRIBE = "accepted"
    }
}
