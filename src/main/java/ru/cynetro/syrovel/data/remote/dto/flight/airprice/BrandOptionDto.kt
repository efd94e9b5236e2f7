package ru.cynetro.syrovel.data.remote.dto.flight.airprice

import sa.c_2

/**
 * chargeable is a nullable String, not a Boolean, so compare it as text and handle null.
 */
data class BrandOptionDto(
    @c_2("groupName")
    val groupName: String?,
    @c_2("name")
    val name: String?,
    @c_2("descriptions")
    val descr: List<String>?,
    @c_2("chargeable")
    val chargeable: String?,
    @c_2("segmentKeys")
    val segmentKeys: List<String>?,
    @c_2("subCode")
    val subCode: String?,
    @c_2("ruleRemark")
    val ruleRemark: String?
)
