package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.airsearch.AirSearchRouteDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * Приобразование только из [AirSearchRouteDto] в [AirPrice.Route]
 */
object RouteConverter : Converter<AirSearchRouteDto, AirPrice.Route>(
    { apiMethodDescriptor, source ->
        AirPrice.Route(
            source.legs?.map { legsDto ->
                AirPrice.Route.Leg(
                    segments = legsDto.segments
                        .asApiMandatory("segments", apiMethodDescriptor)
                        .map { segmentsDto ->
                            AirPrice.Route.Leg.Segment(
                                key = segmentsDto.key.asApiMandatory("key", apiMethodDescriptor),
                                origin = segmentsDto.origin.asApiMandatory("origin", apiMethodDescriptor),
                                destination = segmentsDto.destination.asApiMandatory("destination", apiMethodDescriptor),
                                departureDateTime = segmentsDto.departureDateTime.asApiMandatory("dateDeparture", apiMethodDescriptor),
                                arrivalDateTime = segmentsDto.arrivalDateTime.asApiMandatory("dateArrival", apiMethodDescriptor),
                                carrier = segmentsDto.carrier.asApiMandatory("carrier", apiMethodDescriptor),
                                operationCarrier = segmentsDto.carrierOperating,
                                flightNumber = segmentsDto.flightNumber.asApiMandatory("flightNumber", apiMethodDescriptor),
                                flightNumberOperating = segmentsDto.flightNumberOperating,
                                equipment = segmentsDto.equipment,
                                flightTime = segmentsDto.flightTime,
                            )
                        }
                )
            }.asApiMandatory("legs", apiMethodDescriptor)
        )
    }
)
