package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName label "product_id" stands in for the property name productId.
 */
data class PartnerIdRequest(
    @SerializedName("product_id")
    val productId: String
)
