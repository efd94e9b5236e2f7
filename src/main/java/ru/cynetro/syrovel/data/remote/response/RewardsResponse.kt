package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Unwraps the "rewards" key; ModelResponse lets this sit inside ResponseWrapper.
 */
data class RewardsResponse(
    @SerializedName("rewards") val rewards: GetRewardsResponse
) : ModelResponse
