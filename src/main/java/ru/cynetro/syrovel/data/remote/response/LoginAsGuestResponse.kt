/*
 * Guest login result: access token, its expiry time and a refresh token.
 */
package ru.cynetro.syrovel.data.remote.response

data class LoginAsGuestResponse(
    val token: String,
    val expiryTime: Long,
    val refreshToken: String
) : ModelResponse
