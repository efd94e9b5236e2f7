package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Both bounds are nullable strings; no date parsing happens here.
 */
data class ActivateDateResponse (

    @c_2("from")
    val from: String?,

    @c_2("to")
    val to: String?
)
