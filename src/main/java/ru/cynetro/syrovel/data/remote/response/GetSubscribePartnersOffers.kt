package ru.cynetro.syrovel.data.remote.response

import sa.c_2

class GetSubscribePartnersOffers(
    @c_2("messages") val messages: List<String>?
) {

    companion object {
        private const val SUCCESSFUL_SUBSCRIBE = "accepted"
    }

    /**
     * Only the first message counts; null or empty lists give false.
     */
    fun isSuccessfulResult() = messages?.firstOrNull() == SUCCESSFUL_SUBSCRIBE
}
