/*
 * Mutable record of an insurance request: destination country, travel dates, an optional document
 * registration date, programs and members each paired with a Boolean flag, and five option
 * switches.
 */
package ru.cynetro.syrovel.domain.entities.travel.insurance

import java.io.Serializable
import java.time.LocalDate

data class Insurance(
    var countryCode: String,

    var dateBeginTravel: LocalDate,
    var dateEndTravel: LocalDate,

    var dateRegistrationDocuments: LocalDate?,

    var insPrograms: List<Pair<InsuranceProgram, Boolean>>,
    var members: List<Pair<InsurancePassenger, Boolean>>,

    var isOptionSport: Boolean,
    var isOptionBaggage: Boolean,
    var isOptionSpecialCase: Boolean,
    var isOptionLawyer: Boolean,
    var isOptionPrudent: Boolean
) : Serializable
