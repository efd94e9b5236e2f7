/*
 * Wraps the rewards payload and converts its response types into the domain Rewards, Receivable
 * and Received types.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.player.prizes.Receivable
import ru.cynetro.syrovel.domain.entities.player.prizes.Received
import ru.cynetro.syrovel.domain.entities.player.prizes.Rewards

data class RewardsResponse(
    @SerializedName("rewards") val rewards: GetRewardsResponse
) : ModelResponse

fun GetReceivableResponse.toReceivable() = Receivable(
    this.types,
    this.rewardsList
)

fun GetReceivedResponse.toReceived() = Received(
    this.types,
    this.rewardsList
)

/**
 * Builds Rewards by converting the receivable part with toReceivable and the received part with
 * toReceived.
 */
fun GetRewardsResponse.toRewards() = Rewards(
    this.receivableRewards.toReceivable(),
    this.receivedRewards.toReceived()
)
