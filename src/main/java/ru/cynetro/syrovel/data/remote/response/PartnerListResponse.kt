package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Both percentages stay strings; toModel passes them through without parsing them as numbers.
 */
data class PartnerListResponse(
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("logo")
    val logo: String?,
    @c_2("type")
    val type: String?,
    @c_2("percentPay")
    val percentPay: String?,
    @c_2("percentAccrual")
    val percentAccrual: String?,
    @c_2("tag")
    val tag: String?,
    @c_2("tagColor")
    val tagColor: String?,
) : ModelResponse
