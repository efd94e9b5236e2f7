/*
 * Response giving an expiry delay as a whole number of seconds.
 */
package ru.cynetro.syrovel.data.remote.response

data class VerifyResponse(
    val expireAfterSeconds: Int
) : ModelResponse
