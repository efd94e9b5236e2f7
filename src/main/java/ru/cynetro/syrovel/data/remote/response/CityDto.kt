package ru.cynetro.syrovel.data.remote.response

import annotations.JsonKey

/**
 * JsonKey maps each snake_case JSON key to a property; all three values may be null.
 */
data class CityDto(
    @JsonKey("city_name")
    val cityName: String?,

    @JsonKey("city_name_int")
    val cityNameInt: String?,

    @JsonKey("country_code")
    val countryCode: String?
)
