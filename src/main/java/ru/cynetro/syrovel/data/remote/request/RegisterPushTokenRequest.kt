package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * deviceType defaults to "android", so callers may omit it; deviceId is labelled "deviceID".
 */
data class RegisterPushTokenRequest(
    val pushToken: String,
    @c_2("deviceID")
    val deviceId: String,
    val deviceType: String = "android"
)
