package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Both halves are non-null and share one shape.
 */
data class GetRewardsResponse(
        @c_2("receivable")
        val receivableRewards: GetReceivableResponse,
        @c_2("received")
        val receivedRewards: GetReceivedResponse
) : ModelResponse
