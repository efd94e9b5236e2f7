/*
 * Gson model pairing an optional title with an optional description.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class AdvantagesOffers(

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?

)
