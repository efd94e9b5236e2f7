/*
 * Describes a request body that books one priced offer for a list of passengers. The provider and
 * price keys pick the offer, and each passenger carries personal data and one identity document.
 * Every nested class is Serializable, and the SerializedName annotations fix the JSON keys.
 */
package ru.cynetro.syrovel.data.remote.request

import java.io.Serializable
import java.time.LocalDate

import ru.cynetro.syrovel.data.remote.dto.flight.DocumentTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.PassengerTypeDto

import com.google.gson.annotations.SerializedName

data class FenbeNixAddRequest(
    @SerializedName("providerId") val providerId: Int,
    @SerializedName("priceKey") val priceKey: String,
    @SerializedName("priceCacheKey") val priceCacheKey: String,
    @SerializedName("agreement") val agreement: Boolean,
    @SerializedName("backUrl") val backUrl: String = "",
    @SerializedName("passengers") val passengers: List<Passenger>
) : Serializable {

    /**
     * The name parts may be null, but the birth date, contact fields and document must always be
     * set.
     */
    data class Passenger(
        @SerializedName("type") val type: PassengerTypeDto,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("middleName") val middleName: String?,
        @SerializedName("dateOfBirth") val dateOfBirth: LocalDate,
        @SerializedName("isMale") val isMale: Boolean,
        @SerializedName("phone") val phone: String,
        @SerializedName("email") val email: String,
        @SerializedName("document") val document: PassengerDocument
    ) : Serializable {

        /**
         * Only series may be null; the number, expiry date and both country codes are required.
         */
        data class PassengerDocument(
            @SerializedName("type") val type: DocumentTypeDto,
            @SerializedName("series") val series: String?,
            @SerializedName("number") val number: String,
            @SerializedName("expirationDate") val expirationDate: LocalDate,
            @SerializedName("issuerCountryCode") val issuerCountryCode: String,
            @SerializedName("citizenshipCountryCode") val citizenshipCountryCode: String
        ) : Serializable

        data class LoyaltyCard(
            val number: String,
            val carrier: String?
        ) : Serializable
    }
}
