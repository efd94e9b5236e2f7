/*
 * Holds a partner list item as Gson reads it, with every field nullable; it is marked as a
 * ModelResponse and turned into PartnerList by toModel.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * percentPay and percentAccrual are read as strings, not numbers.
 */
data class PartnerListResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("percentPay")
    val percentPay: String?,
    @SerializedName("percentAccrual")
    val percentAccrual: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("tagColor")
    val tagColor: String?,
) : ModelResponse
