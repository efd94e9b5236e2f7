/*
 * Carries one offer as Gson parses it from JSON.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import com.google.gson.annotations.SerializedName

/**
 * Every field stays nullable, and the JSON key external_id fills externalId.
 */
data class GetBrivoZoOfferESResponse(
    val id: Long?,
    @SerializedName("external_id")
    val externalId: String?,
    val title: String?,
    val text: String?
) : ModelResponse
