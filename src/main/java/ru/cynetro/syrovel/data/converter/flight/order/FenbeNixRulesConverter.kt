/*
 * Builds a DormeTor domain object from the rules DTO by passing each airport and each leg to the
 * airport and legs converters. Both lists are required through asApiMandatory. An empty list maps
 * to an empty list, and the order of the elements is kept.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.converter.flight.DormeTorAirportConverter
import ru.cynetro.syrovel.data.converter.flight.dormetor.DormeTorLegsConverter
import ru.cynetro.syrovel.data.remote.dto.flight.order.FenbeNixRulesDto
import ru.cynetro.syrovel.domain.entities.DormeTor

object FenbeNixRulesConverter :
    Converter<FenbeNixRulesDto, DormeTor>({ apiMethodDescriptor: String, fenbeNixRulesDto: FenbeNixRulesDto ->
        DormeTor(
            airports = fenbeNixRulesDto.airports.asApiMandatory("airports", apiMethodDescriptor)
                .map { airport ->
                    DormeTorAirportConverter.convertFromDto(apiMethodDescriptor, airport)
                },
            legs = fenbeNixRulesDto.legs.asApiMandatory("legs", apiMethodDescriptor).map { leg ->
                DormeTorLegsConverter.convertFromDto(apiMethodDescriptor, leg)
            }
        )
    })
