/*
 * Describes the body sent to add travel insurance to an order: order id, destination country,
 * travel dates, program, insured members, cover options, a contact email and the insurer's
 * details. Gson reads the @field:SerializedName annotations on the backing fields, so each JSON
 * key is set there and not by the Kotlin property name.
 */
package ru.cynetro.syrovel.data.remote.request

import java.time.LocalDate

import ru.cynetro.syrovel.data.remote.dto.flight.insurance.InsurancePassengerDto

import com.google.gson.annotations.SerializedName

/**
 * Five separate Boolean flags switch extra cover options on or off. The email property is written
 * under the JSON key personal, so renaming the property leaves the wire format unchanged.
 */
data class AddInsuranceRequest(@field:SerializedName("order_id") val orderId: Int,
                               @field:SerializedName("countryCode") val countryCode: String,
                               @field:SerializedName("dateBeginTravel") val dateBeginTravel: LocalDate,
                               @field:SerializedName("dateEndTravel") val dateEndTravel: LocalDate,
                               @field:SerializedName("insProgram") val insProgram: String,
                               @field:SerializedName("members") val members: List<InsurancePassengerDto>,
                               @field:SerializedName("isOptionSport") val isOptionSport: Boolean,
                               @field:SerializedName("isOptionBaggage") val isOptionBaggage: Boolean,
                               @field:SerializedName("isOptionSpecialCase") val isOptionSpecialCase: Boolean,
                               @field:SerializedName("isOptionLawyer") val isOptionLawyer: Boolean,
                               @field:SerializedName("isOptionPrudent") val isOptionPrudent: Boolean,
                               @field:SerializedName("personal") val email: String,
                               @field:SerializedName("insurer") val insurer: Insurer) {

    /**
     * Only citizenshipCountryCode may be null here; every other policyholder field must be
     * supplied.
     */
    data class Insurer(
        @field:SerializedName("isMale") val isMale: Boolean,
        @field:SerializedName("phone") val phone: String,
        @field:SerializedName("firstName") val firstName: String,
        @field:SerializedName("lastName") val lastName: String,
        @field:SerializedName("middleName") val middleName: String,
        @field:SerializedName("citizenshipCountryCode") val citizenshipCountryCode: String?,
        @field:SerializedName("dateOfBirth") val dateOfBirth: LocalDate,
        @field:SerializedName("document") val document: Document,
        @field:SerializedName("email") val email: String,
    ) {
        /**
         * Series and number are both nullable, so either part may be left out.
         */
        data class Document(
            @field:SerializedName("series") val series: String?,
            @field:SerializedName("number") val number: String?
        )
    }
}
