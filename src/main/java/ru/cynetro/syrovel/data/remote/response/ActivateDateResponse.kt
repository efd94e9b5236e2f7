/*
 * Gson model for a response holding optional from and to strings.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ActivateDateResponse (

    @SerializedName("from")
    val from: String?,

    @SerializedName("to")
    val to: String?
)
