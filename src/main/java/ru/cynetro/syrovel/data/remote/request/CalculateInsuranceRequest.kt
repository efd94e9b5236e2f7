package ru.cynetro.syrovel.data.remote.request

import ru.cynetro.syrovel.data.remote.dto.flight.insurance.InsurancePassengerDto
import sa.c_2

/**
 * All dates are plain strings: no format, and no begin-before-end order, is enforced here. Each
 * isOption flag is independent of the others.
 */
data class CalculateInsuranceRequest(
    @c_2("countryCode") val countryCode: String,
    @c_2("dateBeginTravel") val dateBeginTravel: String,
    @c_2("dateEndTravel") val dateEndTravel: String,
    @c_2("dateRegistrationDocuments") val dateRegistrationDocuments: String,
    @c_2("insProgram") val insProgram: String,
    @c_2("members") val members: List<InsurancePassengerDto>,
    @c_2("isOptionSport") val isOptionSport: Boolean,
    @c_2("isOptionBaggage") val isOptionBaggage: Boolean,
    @c_2("isOptionSpecialCase") val isOptionSpecialCase: Boolean,
    @c_2("isOptionLawyer") val isOptionLawyer: Boolean,
    @c_2("isOptionPrudent") val isOptionPrudent: Boolean
)
