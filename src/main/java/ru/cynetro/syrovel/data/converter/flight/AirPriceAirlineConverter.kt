/*
 * Converts one keyed airline entry into AirPrice.Airline, using the map key as its first field and
 * failing with ConvertException when nameInternational is null.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.AirlineDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * The logo uses img as a fallback when logo is null. The code and name fields are passed through
 * without any null check.
 */
object AirPriceAirlineConverter : MapConverter<AirlineDto, AirPrice.Airline>(
    fromDto = {apiMeth, key, airline ->
        AirPrice.Airline(
            key,
            airline.code,
            airline.name,
            airline.nameInternational.asApiMandatory(
                "internationalName", apiMeth
            ),
            airline.logo ?: airline.img
        )
    }
)
