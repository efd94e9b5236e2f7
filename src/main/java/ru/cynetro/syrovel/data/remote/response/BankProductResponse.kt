/*
 * Holds whether a bank product is available; null when absent.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class BankProductResponse(
        @SerializedName("available")
        val available: Boolean?
)
