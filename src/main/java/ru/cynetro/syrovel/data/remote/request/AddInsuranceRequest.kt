package ru.cynetro.syrovel.data.remote.request

import java.time.LocalDate

import ru.cynetro.syrovel.data.remote.dto.flight.insurance.InsurancePassengerDto

import sa.c_2

/**
 * "order_id" is the only snake_case annotation in this class. The outer email property is
 * annotated "personal", not "email". Renaming the property leaves that string unchanged.
 */
data class AddInsuranceRequest(@field:c_2("order_id") val orderId: Int,
                               @field:c_2("countryCode") val countryCode: String,
                               @field:c_2("dateBeginTravel") val dateBeginTravel: LocalDate,
                               @field:c_2("dateEndTravel") val dateEndTravel: LocalDate,
                               @field:c_2("insProgram") val insProgram: String,
                               @field:c_2("members") val members: List<InsurancePassengerDto>,
                               @field:c_2("isOptionSport") val isOptionSport: Boolean,
                               @field:c_2("isOptionBaggage") val isOptionBaggage: Boolean,
                               @field:c_2("isOptionSpecialCase") val isOptionSpecialCase: Boolean,
                               @field:c_2("isOptionLawyer") val isOptionLawyer: Boolean,
                               @field:c_2("isOptionPrudent") val isOptionPrudent: Boolean,
                               @field:c_2("personal") val email: String,
                               @field:c_2("insurer") val insurer: Insurer) {

    /**
     * Has its own email, annotated "email", separate from the outer one. Only
     * citizenshipCountryCode may be null here, so middleName must always be given.
     */
    data class Insurer(
        @field:c_2("isMale") val isMale: Boolean,
        @field:c_2("phone") val phone: String,
        @field:c_2("firstName") val firstName: String,
        @field:c_2("lastName") val lastName: String,
        @field:c_2("middleName") val middleName: String,
        @field:c_2("citizenshipCountryCode") val citizenshipCountryCode: String?,
        @field:c_2("dateOfBirth") val dateOfBirth: LocalDate,
        @field:c_2("document") val document: Document,
        @field:c_2("email") val email: String,
    ) {
        /**
         * Either series or number may be null.
         */
        data class Document(
            @field:c_2("series") val series: String?,
            @field:c_2("number") val number: String?
        )
    }
}
