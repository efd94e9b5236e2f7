/*
 * Wraps a list of service apps as Gson parses it from JSON.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import com.google.gson.annotations.SerializedName

data class GetBrivoZoServiceAppESResponse(
    val list: List<ServiceAppDto>?
) : ModelResponse {

    /**
     * Holds one app entry with every field nullable; the JSON key sub_title fills subTitle.
     */
    data class ServiceAppDto(
        val id: String?,
        val appId: String?,
        val appUrl: String?,
        val icon: String?,
        val name: String?,
        @SerializedName("sub_title")
        val subTitle: String?
    )
}
