/*
 * Request body for an insurance calculation, serialized by Gson under the key in each
 * SerializedName: it holds the trip country, the travel and document dates, the program, the
 * insured members and five boolean option flags.
 */
package ru.cynetro.syrovel.data.remote.request

import ru.cynetro.syrovel.data.remote.dto.flight.insurance.InsurancePassengerDto
import com.google.gson.annotations.SerializedName

data class CalculateInsuranceRequest(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("dateBeginTravel") val dateBeginTravel: String,
    @SerializedName("dateEndTravel") val dateEndTravel: String,
    @SerializedName("dateRegistrationDocuments") val dateRegistrationDocuments: String,
    @SerializedName("insProgram") val insProgram: String,
    @SerializedName("members") val members: List<InsurancePassengerDto>,
    @SerializedName("isOptionSport") val isOptionSport: Boolean,
    @SerializedName("isOptionBaggage") val isOptionBaggage: Boolean,
    @SerializedName("isOptionSpecialCase") val isOptionSpecialCase: Boolean,
    @SerializedName("isOptionLawyer") val isOptionLawyer: Boolean,
    @SerializedName("isOptionPrudent") val isOptionPrudent: Boolean
)
