/*
 * Gson-mapped fare brand option, holding its group, name, descriptions, a chargeable value kept as
 * a string, sub-code, rule remark and segment keys.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.airprice

import com.google.gson.annotations.SerializedName

/**
 * The JSON key descriptions fills the property descr.
 */
data class BrandOptionDto(
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("descriptions")
    val descr: List<String>?,
    @SerializedName("chargeable")
    val chargeable: String?,
    @SerializedName("segmentKeys")
    val segmentKeys: List<String>?,
    @SerializedName("subCode")
    val subCode: String?,
    @SerializedName("ruleRemark")
    val ruleRemark: String?
)
