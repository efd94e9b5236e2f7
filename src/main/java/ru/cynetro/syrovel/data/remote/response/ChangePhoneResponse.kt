/*
 * Carries only expireAfterSeconds, which is a non-nullable Int.
 */
package ru.cynetro.syrovel.data.remote.response

data class ChangePhoneResponse(val expireAfterSeconds: Int) : ModelResponse
