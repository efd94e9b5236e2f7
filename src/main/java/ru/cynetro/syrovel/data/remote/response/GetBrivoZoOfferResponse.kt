/*
 * Holds an offer reply whose fields may be absent; Gson reads externalId from the external_id key.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetBrivoZoOfferResponse(
        val id: Long?,
        @SerializedName("external_id")
        val externalId: String?,
        val title: String?,
        val text: String?
) : ModelResponse
