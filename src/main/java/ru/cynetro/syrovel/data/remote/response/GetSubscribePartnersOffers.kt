/*
 * Wraps a partner-offer subscription reply and judges it by its first message.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

class GetSubscribePartnersOffers(
    @SerializedName("messages") val messages: List<String>?
) {

    companion object {
        private const val SUCCESSFUL_SUBSCRIBE = "accepted"
    }

    /**
     * False for null or empty messages.
     */
    fun isSuccessfulResult() = messages?.firstOrNull() == SUCCESSFUL_SUBSCRIBE
}
