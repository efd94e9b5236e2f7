/*
 * Converts one keyed airline entry into Flight.Airlines, requiring nameInternational and reporting
 * it under the binding "internationalName".
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.AirlineDto
import ru.cynetro.syrovel.domain.entities.Flight

/**
 * A non-null logo is prefixed with the descriptor string, so a descriptor "X/" and logo "a.png"
 * give "X/a.png". A null logo stays null, and there is no img fallback.
 */
object AirSearchAirlineConverter : MapConverter<AirlineDto, Flight.Airlines>(
    fromDto = { apiMeth, key, airline ->
        Flight.Airlines(
            key,
            airline.code,
            airline.name,
            airline.nameInternational.asApiMandatory(
                "internationalName", apiMeth),
            airline.logo?.let { apiMeth + it }
        )
    }
)
