package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Not a data class, so no generated equals or toString. platform defaults to "Android" and, being
 * private, cannot be read back.
 */
class ChatUrlRequest(
    @c_2("deviceID") val deviceId: String,
    @c_2("model") val deviceModel: String,
    @c_2("platform") private val platform: String = "Android"
)
