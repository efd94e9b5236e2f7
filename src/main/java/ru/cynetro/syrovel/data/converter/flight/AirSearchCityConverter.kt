/*
 * Builds a Flight.City from one entry of a CityDto map handed over by MapConverter, taking the map
 * key as the abbreviation.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.CityDto
import ru.cynetro.syrovel.domain.entities.Flight

/**
 * Both name fields go through asApiMandatory with their field names and apiMethodDescriptor; the
 * key is used as is.
 */
object AirSearchCityConverter : MapConverter<CityDto, Flight.City>({ apiMethodDescriptor, key, value ->
    Flight.City(
        cityAbbreviation = key,
        cityName = value.cityName.asApiMandatory("cityName", apiMethodDescriptor),
        cityNameWhere = value.cityNameWhere.asApiMandatory(
            "cityNameWhere",
            apiMethodDescriptor
        )
    )
})
