/*
 * Converts one keyed city entry into AirPrice.City, with the map key as the first constructor
 * argument.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.CityDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * Only cityName is required and raises ConvertException when null. The dative, from, in,
 * instrumental, through and where name forms and the country code pass through unchecked.
 */
object AirPriceCityConverter : MapConverter<CityDto, AirPrice.City>(
    fromDto = { apiMeth, key, city ->
        AirPrice.City(
            key,
            city.cityName.asApiMandatory("cityName", apiMeth),
            city.cityNameDative,
            city.cityNameFrom,
            city.cityNameIn,
            city.cityNameInstrumental,
            city.cityNameThrough,
            city.cityNameWhere,
            city.countryCode
        )
    }
)
