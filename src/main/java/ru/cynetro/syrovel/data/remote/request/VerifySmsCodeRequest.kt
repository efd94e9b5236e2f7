package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Fields accept any CharSequence, not only String. Only smsCode carries a key annotation.
 */
data class VerifySmsCodeRequest(
    @c_2("hash")
    val smsCode: CharSequence,
    val phone: CharSequence,
    val birthday: CharSequence
)
