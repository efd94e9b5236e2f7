/*
 * Pairs the reward types with a reward list; Gson fills both from the JSON keys "types" and
 * "list".
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveType

import com.google.gson.annotations.SerializedName

data class GetReceivableResponse(
        @SerializedName("types")
        val types: List<ReceiveType>,
        @SerializedName("list")
        val rewardsList: List<ReceiveList>
) : ModelResponse
