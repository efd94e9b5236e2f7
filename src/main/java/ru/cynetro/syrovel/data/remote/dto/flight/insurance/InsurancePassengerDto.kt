/*
 * Gson model of an insured passenger, with the birth date kept as raw text. Gson ignores Kotlin
 * nullability, so a missing key still leaves null here.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import com.google.gson.annotations.SerializedName

data class InsurancePassengerDto(
    @SerializedName("passengerId")
    val passengerId: Int,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String
)
