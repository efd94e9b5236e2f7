package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import java.time.LocalDate

import sa.c_2

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
data class InsuranceDto(
    @c_2("contract_id")
    val contractId: String?,
    @c_2("number")
    val number: String?,
    @c_2("date_begin")
    val beginDate: LocalDate?,
    @c_2("date_end")
    val endDate: LocalDate?,
    @c_2("source")
    val source: InsuranceSourceDto?,
    @c_2("status")
    val status: InsuranceStatusDto?,
    @c_2("amount")
    val amount: Double?,
    @c_2("insurance_href")
    val href: String?
)
