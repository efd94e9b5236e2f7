/*
 * Gson reads the JSON key "web" into the property named icon.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("web") val icon: String?
)
