/*
 * Request body for setting a new password confirmed by SMS.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordWithSmsRequest(
        // Хэш-подтверждение - код из смс
        @SerializedName("hash")
        val smsCode: CharSequence,
        val phone: CharSequence,
        val birthday: CharSequence,
        val password: CharSequence,
        val passwordConfirmation: CharSequence
)
