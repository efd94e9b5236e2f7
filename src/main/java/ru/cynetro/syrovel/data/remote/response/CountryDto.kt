package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Either name may be null, so callers must handle a country without one or both names.
 */
data class CountryDto(
    @c_2("country_name") val countryName: String?,
    @c_2("country_name_int") val countryNameInt: String?
)
