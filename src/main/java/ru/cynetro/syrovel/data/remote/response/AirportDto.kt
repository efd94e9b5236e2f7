package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Every field is nullable; nothing here requires any of them.
 */
data class AirportDto(

    @c_2("airport_name_int")
    val airportNameInt: String?,

    @c_2("airport_name")
    val airportName: String?,

    @c_2("country_code")
    val countryCode: String?,

    @c_2("city_code")
    val cityCode: String?
)
