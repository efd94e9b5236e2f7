/*
 * Holds one restriction image record parsed by Gson, with separate web and mobile image strings,
 * each of which may be null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ApiRestrictionImage(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("ufName")
    val ufName: String?,
    @SerializedName("ufXmlId")
    val ufXmlId: String?,
    @SerializedName("ufImageWeb")
    val ufImageWeb: String?,
    @SerializedName("ufImageMobile")
    val ufImageMobile: String?
)
