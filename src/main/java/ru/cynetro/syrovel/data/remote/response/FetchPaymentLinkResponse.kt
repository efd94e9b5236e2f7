/*
 * Carries one nullable payment URL, which Gson reads from the capitalised PaymentUrl key.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

class FetchPaymentLinkResponse(
    @SerializedName("PaymentUrl")
    val paymentUrl: String?
) : ModelResponse
