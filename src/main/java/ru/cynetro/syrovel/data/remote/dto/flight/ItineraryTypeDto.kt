/*
 * Binds the itinerary kind from the strings Single, RoundTrip and Complex; a string matching none
 * of them deserializes to null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class ItineraryTypeDto {
    @SerializedName("Single")
    SINGLE,
    @SerializedName("RoundTrip")
    ROUND_TRIP,
    @SerializedName("Complex")
    COMPLEX
}
