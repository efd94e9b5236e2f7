/*
 * Token login result; the access key and refresh token may be absent.
 */
package ru.cynetro.syrovel.data.remote.response

data class LoginResponse(
    val token: String,
    val accessKey: String?,
    val refreshToken: String?,
    val expiryTime: Long
) : ModelResponse
