/*
 * Converts a single airport DTO, not a map entry, into AirPrice.Airport. Because there is no key,
 * the airport name fills the first constructor argument.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * The name is checked twice. The first check runs earlier and reports under "airportAbbreviation",
 * so a null name raises an error naming that binding, never "name". The remaining fields are
 * handled as in the keyed AirPrice airport conversion.
 */
object DormeTorAirportConverter : Converter<AirportDto, AirPrice.Airport>(
    fromDto = { apiMeth, aird ->
        AirPrice.Airport(
            aird.name.asApiMandatory(
                "airportAbbreviation", apiMeth
            ),
            aird.code,
            aird.name.asApiMandatory(
                "name", apiMeth
            ),
            aird.nameInternational.asApiMandatory(
                "nameInternational", apiMeth
            ),
            aird.cityCode.asApiMandatory(
                "cityCode", apiMeth
            ),
            aird.cityName.asApiMandatory(
                "cityName", apiMeth
            ),
            aird.cityNameInternational.asApiMandatory(
                "cityNameInternational", apiMeth
            ),
            aird.countryCode

        )
    }
)
