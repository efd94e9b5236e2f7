package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each snake_case JSON key to a property; all three values may be null.
 */
data class CityDto(
    @SerializedName("city_name")
    val cityName: String?,

    @SerializedName("city_name_int")
    val cityNameInt: String?,

    @SerializedName("country_code")
    val countryCode: String?
)
