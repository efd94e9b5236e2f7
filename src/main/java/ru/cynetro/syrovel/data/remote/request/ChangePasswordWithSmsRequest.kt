package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * All fields are CharSequence, so callers may pass String or other text types.
 */
data class ChangePasswordWithSmsRequest(
        // Хэш-подтверждение - код из смс
        @c_2("hash")
        val smsCode: CharSequence,
        val phone: CharSequence,
        val birthday: CharSequence,
        val password: CharSequence,
        val passwordConfirmation: CharSequence
)
