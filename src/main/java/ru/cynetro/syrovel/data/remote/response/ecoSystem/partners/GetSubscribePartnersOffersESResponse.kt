package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import sa.c_2

class GetSubscribePartnersOffersESResponse(
    @c_2("messages")
    private val messages: List<String>?
) {
    /**
     * Success only when the first message is "accepted"; null or empty messages mean failure.
     */
    fun isSuccessfulResult() = messages?.firstOrNull() == SUCCESSFUL_SUBSCRIBE

    companion object {
        private const val SUCCESSFUL_SUBSCRIBE = "accepted"
    }
}
