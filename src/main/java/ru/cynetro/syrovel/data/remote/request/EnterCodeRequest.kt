package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Renaming code leaves the SerializedName value "code" unchanged.
 */
data class EnterCodeRequest(
    @SerializedName("code")
    val code: String
)
