/*
 * Gson model of an airport record read from snake_case JSON keys, with every field a nullable
 * string.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class AirportDto(

    @SerializedName("airport_name_int")
    val airportNameInt: String?,

    @SerializedName("airport_name")
    val airportName: String?,

    @SerializedName("country_code")
    val countryCode: String?,

    @SerializedName("city_code")
    val cityCode: String?
)
