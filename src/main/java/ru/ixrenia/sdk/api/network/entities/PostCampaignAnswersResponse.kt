/*
 * Response wrapper whose data field carries a single Answer.
 */
package ru.ixrenia.sdk.api.network.entities

data class PostCampaignAnswersResponse(
    val data: Answer
)
