package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Either field may be null; the SerializedName names match the property names.
 */
data class Contact(
    @SerializedName("site")
    val site: String?,

    @SerializedName("phone")
    val phone: String?
)
