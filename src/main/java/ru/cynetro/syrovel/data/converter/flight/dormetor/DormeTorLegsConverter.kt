/*
 * Turns a DormeTor leg DTO into a DormeTor.Leg. It requires the segment list and, in each segment,
 * the origin, destination and fare rules, while fare-rule penalties are copied unchecked.
 */
package ru.cynetro.syrovel.data.converter.flight.dormetor

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.dormetor.DormeTorLegDto
import ru.cynetro.syrovel.domain.entities.DormeTor

/**
 * Segments keep the order of the DTO list, one domain segment per entry. The descriptor given to
 * the converter is passed to every check, so a missing field is reported against the API method
 * being converted.
 */
object DormeTorLegsConverter : Converter<DormeTorLegDto, DormeTor.Leg>({ apiMethodDescriptor, leg ->
    DormeTor.Leg(
        segments = leg.segments
            .asApiMandatory("segments", apiMethodDescriptor)
            .map { item ->
                DormeTor.Leg.Segment(
                    origin = item.origin.asApiMandatory("origin", apiMethodDescriptor),
                    destination = item.destination.asApiMandatory("destination", apiMethodDescriptor),
                    fareRules = item.fareRules.asApiMandatory("fareRules", apiMethodDescriptor),
                    fareRulesPenalties = item.fareRulesPenalties
                )
            }
    )
})
