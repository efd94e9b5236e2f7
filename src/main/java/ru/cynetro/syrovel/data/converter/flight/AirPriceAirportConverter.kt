/*
 * Converts one keyed airport entry into AirPrice.Airport, with the map key as the first
 * constructor argument.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * Five fields are required, checked left to right: name, nameInternational, cityCode, cityName,
 * cityNameInternational. The first one found null raises ConvertException under its binding name.
 * The code and countryCode fields pass through unchecked.
 */
object AirPriceAirportConverter : MapConverter<AirportDto, AirPrice.Airport>(
    fromDto = { apiMeth, key, airport ->
        AirPrice.Airport(
            key,
            airport.code,
            airport.name.asApiMandatory(
                "name", apiMeth
            ),
            airport.nameInternational.asApiMandatory(
                "nameInternational", apiMeth
            ),
            airport.cityCode.asApiMandatory(
                "cityCode", apiMeth
            ),
            airport.cityName.asApiMandatory(
                "cityName", apiMeth
            ),
            airport.cityNameInternational.asApiMandatory(
                "cityNameInternational", apiMeth
            ),
            airport.countryCode
        )
    }
)
