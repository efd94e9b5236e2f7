/*
 * Request body that carries a page type plus device and client identifiers, serialized by Gson
 * under the snake_case keys in the SerializedName annotations.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class BannerClaimantRequest(
    @SerializedName("page_type") val pageType: String,
    @SerializedName("device_lid") val deviceLid: String,
    @SerializedName("client_ow_id") val clientOwId: String
)
