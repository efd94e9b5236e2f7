/*
 * Converts one keyed airport entry into Flight.Airport for search results, with the map key as the
 * first constructor argument.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.domain.entities.Flight

/**
 * A null name becomes an empty string instead of failing. The four city and international fields
 * are required and checked in order, and countryCode is not passed.
 */
object AirSearchAirportConverter : MapConverter<AirportDto, Flight.Airport>(
    fromDto = { apiMeth, key, airport ->
        Flight.Airport(
            key,
            airport.code,
            airport.name ?: "",
            airport.nameInternational.asApiMandatory(
                "nameInternational", apiMeth),
            airport.cityCode.asApiMandatory(
                "cityCode", apiMeth),
            airport.cityName.asApiMandatory(
                "cityName", apiMeth),
            airport.cityNameInternational.asApiMandatory(
                "cityNameInternational", apiMeth)
        )
    }
)
