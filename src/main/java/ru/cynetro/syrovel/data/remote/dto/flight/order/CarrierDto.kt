package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

/** Информация об авиакомпании */
data class CarrierDto(
    /** Код авиакомпании */
    @SerializedName("code") val code: String?,
    /** Наименование авиакомпании */
    @SerializedName("name") val name: String?,
    /** Международное наименование авиакомпании */
    @SerializedName("intName") val intName: String?,
    /** Юридическое наименование авиакомпании */
    @SerializedName("legalName") val legalName: String?,
    /** Наличие договора */
    @SerializedName("isContractSigned") val isContractSigned: Boolean?,
    /** ИНН авиакомпании */
    @SerializedName("itn") val inn: String?,
    /** Телефон авиакомпании */
    @SerializedName("phone") val phone: String?
)
