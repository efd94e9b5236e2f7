/*
 * Bundles four required strings: device id, nonce, access key and refresh token.
 */
package ru.cynetro.syrovel.data.remote.request

data class LoginByAccessKeyRequest(
    val deviceId: String,
    val nonce: String,
    val accessKey: String,
    val refreshToken: String
)
