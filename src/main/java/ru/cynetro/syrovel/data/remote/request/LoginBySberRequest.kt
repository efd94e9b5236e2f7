/*
 * Holds an authorization code and a device id; Gson writes authCode under the JSON key "code".
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class LoginBySberRequest(
    @SerializedName("code")
    val authCode: String,
    @SerializedName("deviceId")
    val deviceId: String
)
