package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Quantity is held as a String, so callers format the number themselves.
 */
data class LanbeZaCouponRequest(
    @c_2("paySystemCode")
    val paySystemCode: String,
    @c_2("item[id]")
    val itemId: String,
    @c_2("item[qnt]")
    val itemQnt: String
)
