/*
 * Holds a file's type, URL and name from JSON, each one nullable and keyed by the same name.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class FileResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("name")
    val name: String?
)
