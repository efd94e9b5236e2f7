/*
 * Push token registration body; deviceId is serialized as "deviceID", and deviceType defaults to
 * "android".
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class RegisterPushTokenRequest(
    val pushToken: String,
    @SerializedName("deviceID")
    val deviceId: String,
    val deviceType: String = "android"
)
