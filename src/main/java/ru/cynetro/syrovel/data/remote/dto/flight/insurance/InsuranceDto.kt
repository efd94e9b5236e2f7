/*
 * Gson model of one insurance contract in which every field is nullable, so absent keys give null.
 * Gson has no built-in LocalDate support, so the date fields need an adapter registered on its
 * instance.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import java.time.LocalDate

import com.google.gson.annotations.SerializedName

data class InsuranceDto(
    @SerializedName("contract_id")
    val contractId: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("date_begin")
    val beginDate: LocalDate?,
    @SerializedName("date_end")
    val endDate: LocalDate?,
    @SerializedName("source")
    val source: InsuranceSourceDto?,
    @SerializedName("status")
    val status: InsuranceStatusDto?,
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("insurance_href")
    val href: String?
)
