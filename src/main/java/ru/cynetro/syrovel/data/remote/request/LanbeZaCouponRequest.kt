/*
 * Coupon request body; Gson writes the two item fields under bracketed item[...] keys, with every
 * value as a string.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class LanbeZaCouponRequest(
    @SerializedName("paySystemCode")
    val paySystemCode: String,
    @SerializedName("item[id]")
    val itemId: String,
    @SerializedName("item[qnt]")
    val itemQnt: String
)
