package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetBrivoZoServiceAppResponse(
    val list: List<ServiceAppDto>?,
) : ModelResponse {
    /**
     * Fields match JSON keys by name, except subTitle, which Gson reads from the key sub_title
     * through the field annotation.
     */
    data class ServiceAppDto(
        val id: String?,
        val appId: String?,
        val appUrl: String?,
        val icon: String?,
        val name: String?,
        @field:SerializedName("sub_title")
        val subTitle: String?
    )
}
