/*
 * Sends the SMS code under the key hash, while phone and birthday keep their own names.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class VerifySmsCodeRequest(
    @SerializedName("hash")
    val smsCode: CharSequence,
    val phone: CharSequence,
    val birthday: CharSequence
)
