/*
 * Request body of device ID, model and platform, which defaults to Android.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

class ChatUrlRequest(
    @SerializedName("deviceID") val deviceId: String,
    @SerializedName("model") val deviceModel: String,
    @SerializedName("platform") private val platform: String = "Android"
)
