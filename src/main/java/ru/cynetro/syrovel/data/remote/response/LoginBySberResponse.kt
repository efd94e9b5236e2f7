/*
 * Login response with optional user data and an optional session.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

class LoginBySberResponse(
    val user: UserData?,
    val session: Session?
) : ModelResponse {

    /**
     * Only birthDate needs a mapped key, birth_date; other fields match their JSON names.
     */
    data class UserData(
        val phone: String?,
        @SerializedName("birth_date") val birthDate: String?,
        val personalId: String,
        val agreement: Boolean?
    )

    data class Session(
        val token: String,
        val accessKey: String?,
        val refreshToken: String,
        val expiryTime: Long
    )
}
