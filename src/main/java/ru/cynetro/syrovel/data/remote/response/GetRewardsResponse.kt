/*
 * Groups the receivable and received rewards, read from the JSON keys "receivable" and "received".
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetRewardsResponse(
        @SerializedName("receivable")
        val receivableRewards: GetReceivableResponse,
        @SerializedName("received")
        val receivedRewards: GetReceivedResponse
) : ModelResponse
