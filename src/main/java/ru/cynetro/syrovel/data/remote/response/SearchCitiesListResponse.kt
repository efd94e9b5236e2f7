/*
 * Holds a city-search result: countries, cities and airports, each in a map keyed by string, plus
 * a list of entries to be mapped separately.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class SearchCitiesListResponse(
    @SerializedName("countries")
    val countries: MutableMap<String, CountryDto>,
    @SerializedName("cities")
    val cities: MutableMap<String, CityDto>,
    @SerializedName("airports")
    val airports: MutableMap<String, AirportDto>,
    @SerializedName("list")
    val list: List<OfListDto>
) : ModelResponse
