/*
 * Access-key login result, nesting token, refresh token, expiry and role inside a session object.
 */
package ru.cynetro.syrovel.data.remote.response

data class LoginByAccessKeyResponse(
    val session: Session
) : ModelResponse {

    data class Session(
        val token: String,
        val accessKey: String?,
        val refreshToken: String,
        val expiryTime: Long,
        val role: String
    )
}
