/*
 * Holds seller details that Gson fills from JSON; every field is nullable, so an absent or null
 * key leaves it null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class SellerResponse(
        @SerializedName("name") val name: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("contact") val contact: Contact?
)
