/*
 * Holds registration tokens, expiry time and role; only accessKey may be null.
 */
package ru.cynetro.syrovel.data.remote.response

class RegistrationResponse(
    val token: String,
    val expiryTime: Long,
    val refreshToken: String,
    val role: String,
    val accessKey: String?
) : ModelResponse
