/*
 * Generic map extensions turn the search DTOs into domain entities, picking the target from the
 * reified type parameter. Each extension accepts exactly one class and throws RuntimeException for
 * any other. For countries, cities and airports, the caller passes in the map key, which becomes
 * the entity's last constructor argument. List entries build their nested airports and cities with
 * an empty key instead. Missing strings become empty.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Airport
import ru.cynetro.syrovel.domain.entities.Country
import ru.cynetro.syrovel.domain.entities.FlightCity
import ru.cynetro.syrovel.domain.entities.OfList

/**
 * The when result is cast to T; calling map<FlightCity> on a CountryDto reaches else and throws.
 */
inline fun <reified T> CountryDto.map(key: String): T = when (T::class) {
    Country::class -> Country(
        countryName.orEmpty(),
        countryNameInt.orEmpty(),
        key
    )
    else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
} as T

inline fun <reified T> CityDto.map(key: String): T = when (T::class) {
    FlightCity::class -> FlightCity(
        cityName.orEmpty(),
        cityNameInt.orEmpty(),
        countryCode.orEmpty(),
        key
    )
    else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
} as T

/**
 * airportNameInt and airportName pass through; a missing airportNameInt becomes "".
 */
inline fun <reified T> AirportDto.map(key: String) = when (T::class) {
    Airport::class -> Airport(
        airportNameInt = airportNameInt.orEmpty(),
        airportName = airportName,
        countryCode = countryCode.orEmpty(),
        cityCode = cityCode.orEmpty(),
        value = key
    )
    else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
} as T

inline fun <reified T> OfListDto.map() = when (T::class) {
    OfList::class -> OfList(
        type = type,
        airportCode = airportCode.orEmpty(),
        cityCode = cityCode.orEmpty(),
        airports = airports?.map {
            Airport(
                it.airportNameInt.orEmpty(),
                it.airportName,
                it.countryCode.orEmpty(),
                it.cityCode.orEmpty(),
                ""
            )
        } ?: emptyList(),
        countryCode = countryCode.orEmpty(),
        cities = cities?.map {
            FlightCity(
                it.cityName.orEmpty(),
                it.cityNameInt.orEmpty(),
                it.countryCode.orEmpty(),
                ""
            )
        } ?: emptyList()
    )
    else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
} as T
