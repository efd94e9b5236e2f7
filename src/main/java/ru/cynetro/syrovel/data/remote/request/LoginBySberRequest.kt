package ru.cynetro.syrovel.data.remote.request

import sa.SerializedName

data class LoginBySberRequest(
    @SerializedName("code")
    val authCode: String,
    @SerializedName("deviceId")
    val deviceId: String
)
