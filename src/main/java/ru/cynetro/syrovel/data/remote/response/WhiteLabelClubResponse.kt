/*
 * Gson-mapped club data with eight nullable strings, each bound through @SerializedName to the
 * JSON field of the same name, so renaming a property keeps parsing intact.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class WhiteLabelClubResponse(
    @SerializedName("logo")
    val logo: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("menu")
    val menu: String?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("activeTo")
    val activeTo: String?,

    @SerializedName("activeNote")
    val activeNote: String?,

    @SerializedName("code")
    val code: String?
)
