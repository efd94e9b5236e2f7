/*
 * Login body: phone and device ID, plus an optional password, birthdate or confirmation code.
 */
package ru.cynetro.syrovel.data.remote.request

data class LoginRequest(
    val phone: String,
    val password: String? = null,
    val deviceId: String,
    val birthdate: String? = null,
    val confirmCode: String? = null
)
